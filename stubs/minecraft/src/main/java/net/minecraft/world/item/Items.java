// Stand-in for Minecraft's Items: the heads the mod drops and the launcher's sword.
package net.minecraft.world.item;

import net.minecraft.world.level.block.AbstractSkullBlock;

public final class Items {
    private Items() {
    }

    /**
     * Each head here holds a bare AbstractSkullBlock; Minecraft's head items place subclasses of
     * it.
     */
    public static final Item ZOMBIE_HEAD = new BlockItem("zombie_head", new AbstractSkullBlock());
    public static final Item SKELETON_SKULL = new BlockItem("skeleton_skull", new AbstractSkullBlock());
    public static final Item WITHER_SKELETON_SKULL = new BlockItem("wither_skeleton_skull", new AbstractSkullBlock());
    public static final Item CREEPER_HEAD = new BlockItem("creeper_head", new AbstractSkullBlock());
    public static final Item PIGLIN_HEAD = new BlockItem("piglin_head", new AbstractSkullBlock());
    public static final Item DRAGON_HEAD = new BlockItem("dragon_head", new AbstractSkullBlock());
    public static final Item PLAYER_HEAD = new BlockItem("player_head", new AbstractSkullBlock());
    public static final Item DIAMOND_SWORD = new Item("diamond_sword");
}
