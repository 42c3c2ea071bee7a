/*
 * Standalone head source: it gives a base chance only for entity types mapped in HEADS, using a
 * looting-scaled chance for the wither skeleton and the configured base for the rest. It builds
 * the head item and attaches the victim's profile for player kills.
 */
package com.obdavo.beheading.logic;

import com.obdavo.beheading.Config;

import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ResolvableProfile;

/**
 * Standalone fallback used when Just Mob Heads is not installed. It only covers mobs
 * with a vanilla head item; player heads get the victim's profile.
 */
public class VanillaHeads implements HeadSource {
    /**
     * Map.of is immutable, and get returns null for unmapped types, which headFor turns into
     * EMPTY.
     */
    public static final Map<EntityType<?>, Item> HEADS = Map.of(
            EntityTypes.ZOMBIE, Items.ZOMBIE_HEAD,
            EntityTypes.SKELETON, Items.SKELETON_SKULL,
            EntityTypes.WITHER_SKELETON, Items.WITHER_SKELETON_SKULL,
            EntityTypes.CREEPER, Items.CREEPER_HEAD,
            EntityTypes.PIGLIN, Items.PIGLIN_HEAD,
            EntityTypes.ENDER_DRAGON, Items.DRAGON_HEAD,
            EntityTypes.PLAYER, Items.PLAYER_HEAD);

    // Wither skeleton skull chance: 2.5% base, +1% per level of Looting.
    private static final double WITHER_SKELETON_BASE = 0.025;
    /**
     * For example, Looting III gives 0.025 + 0.01 * 3 = 0.055.
     */
    private static final double WITHER_SKELETON_PER_LOOTING = 0.01;

    @Override
    public double baseChance(KillContext ctx) {
        // Returning -1 makes HeadDropHandler skip the kill entirely.
        if (!Config.STANDALONE_ENABLED.get()) {
            return -1.0;
        }
        EntityType<?> type = ctx.victim().getType();
        if (type == EntityTypes.PLAYER && !Config.STANDALONE_ALLOW_PLAYER_HEADS.get()) {
            return -1.0;
        }
        if (!HEADS.containsKey(type)) {
            return -1.0;
        }
        if (type == EntityTypes.WITHER_SKELETON) {
            // HeadDropHandler treats this as already rolled elsewhere and only tops the overall
            // chance up to its target.
            return Math.min(1.0, WITHER_SKELETON_BASE + WITHER_SKELETON_PER_LOOTING * ctx.lootingLevel());
        }
        // For every other mapped type, HeadDropHandler rolls this itself, so 0.0 leaves the bonus
        // as the whole chance.
        return Config.STANDALONE_BASE_CHANCE.get();
    }

    @Override
    public ItemStack headFor(KillContext ctx) {
        Item head = HEADS.get(ctx.victim().getType());
        if (head == null) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = new ItemStack(head);
        if (ctx.victim() instanceof Player player) {
            // The profile component makes the dropped skull show the killed player's skin.
            stack.set(DataComponents.PROFILE, ResolvableProfile.createResolved(player.getGameProfile()));
        }
        return stack;
    }
}
