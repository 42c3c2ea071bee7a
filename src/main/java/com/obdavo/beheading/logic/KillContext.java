package com.obdavo.beheading.logic;

import java.util.Collection;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.AbstractSkullBlock;

/**
 * Everything one death-event handler needs, resolved once per kill.
 */
public record KillContext(
        ServerLevel level,
        LivingEntity victim,
        DamageSource source,
        ItemStack weapon,
        int beheadingLevel,
        int lootingLevel) {

    /**
     * The causing entity, such as the shooter rather than the arrow itself.
     */
    public Entity attacker() {
        return source.getEntity();
    }

    public boolean killedByPlayer() {
        return attacker() instanceof Player;
    }

    /** True when the direct source of the killing damage is a charged creeper. */
    public boolean killedByChargedCreeper() {
        return source.getDirectEntity() instanceof Creeper creeper && creeper.isPowered();
    }

    /** Looting on the weapon that made the kill (0 if none / not present in the data pack). */
    public static int lootingLevel(ServerLevel level, ItemStack weapon) {
        // An empty weapon returns 0 without a registry lookup.
        if (weapon.isEmpty()) {
            return 0;
        }
        // A data pack without Looting leaves the holder empty, so the level is 0.
        return level.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .get(Enchantments.LOOTING)
                .map(looting -> weapon.getEnchantmentLevel(looting))
                .orElse(0);
    }

    /** The first head already among the pending drops, or {@link ItemStack#EMPTY}. */
    public static ItemStack findExistingHead(Collection<ItemEntity> drops) {
        for (ItemEntity entity : drops) {
            ItemStack stack = entity.getItem();
            if (isHead(stack)) {
                return stack;
            }
        }
        return ItemStack.EMPTY;
    }

    /**
     * Matches any block item whose block extends AbstractSkullBlock, including player heads and
     * skulls from other mods.
     */
    public static boolean isHead(ItemStack stack) {
        return stack.getItem() instanceof BlockItem blockItem
                && blockItem.getBlock() instanceof AbstractSkullBlock;
    }
}
