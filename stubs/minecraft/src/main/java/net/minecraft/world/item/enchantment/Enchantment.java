// Stand-in for Minecraft's Enchantment: the type of the enchantment registry's entries.
package net.minecraft.world.item.enchantment;

public final class Enchantment {
}
