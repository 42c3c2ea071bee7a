/*
 * Names the Beheading enchantment by registry key and reads its level from an item by looking that
 * key up in the level's enchantment registry at call time.
 */
package com.obdavo.beheading;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

/**
 * Resolves the Beheading enchantment holder from the level's enchantment registry.
 */
public final class ModEnchantments {
    private ModEnchantments() {
    }

    public static final ResourceKey<Enchantment> BEHEADING = ResourceKey.create(
            Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath(BeheadingEnchantmentMod.MODID, "beheading"));

    /** Beheading level on the weapon that killed the mob, or 0. */
    public static int getLevel(ItemStack stack, Level level) {
        if (stack == null || stack.isEmpty()) {
            return 0;
        }
        // If no enchantment is registered under the key, the holder is empty and the level is 0.
        return holder(level).map(h -> stack.getEnchantmentLevel(h)).orElse(0);
    }

    public static Optional<Holder.Reference<Enchantment>> holder(Level level) {
        return level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(BEHEADING);
    }
}
