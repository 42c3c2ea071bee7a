// Stand-in for Minecraft's entity types: the mobs the mod and the launcher name.
package net.minecraft.world.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;

public final class EntityTypes {
    private EntityTypes() {
    }

    public static final EntityType<LivingEntity> ZOMBIE = new EntityType<>("zombie", LivingEntity::new);
    public static final EntityType<LivingEntity> SKELETON = new EntityType<>("skeleton", LivingEntity::new);
    public static final EntityType<LivingEntity> WITHER_SKELETON = new EntityType<>("wither_skeleton", LivingEntity::new);
    public static final EntityType<Creeper> CREEPER = new EntityType<>("creeper", Creeper::new);
    public static final EntityType<LivingEntity> PIGLIN = new EntityType<>("piglin", LivingEntity::new);
    public static final EntityType<LivingEntity> ENDER_DRAGON = new EntityType<>("ender_dragon", LivingEntity::new);
    public static final EntityType<LivingEntity> COW = new EntityType<>("cow", LivingEntity::new);
    /**
     * Builds a fixed-name player here; Minecraft's player type builds nothing, so its create gives
     * null.
     */
    public static final EntityType<Player> PLAYER = new EntityType<>("player",
            (type, level) -> new Player(level, new GameProfile("Steve")));
}
