// Stand-in for Minecraft's Enchantments: the vanilla keys the mod reads.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Enchantments {
    private Enchantments() {
    }

    public static final ResourceKey<Enchantment> LOOTING = ResourceKey.create(
            Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("minecraft", "looting"));
}
