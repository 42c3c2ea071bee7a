package com.obdavo.beheading.logic;

import net.minecraft.world.item.ItemStack;

/**
 * Where a head-eligible kill gets its base drop chance from and how it produces the
 * head. The caller adds Beheading's bonus on top of {@link #baseChance}.
 */
public interface HeadSource {
    /** Chance the source would drop a head on its own terms, or &lt; 0 to skip this kill. */
    double baseChance(KillContext ctx);

    /** The head item for this kill, or {@link ItemStack#EMPTY} if there is none. */
    ItemStack headFor(KillContext ctx);
}
