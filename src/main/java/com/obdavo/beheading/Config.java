/*
 * Declares the mod's settings: a per-level bonus list, a cap on the final chance, a player-kill
 * requirement and three standalone-mode options, then builds SPEC from them. bonusFor turns an
 * enchantment level into a bonus taken from the list.
 */
package com.obdavo.beheading;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Config values for the Beheading bonus and the standalone head drops.
 */
public final class Config {
    private Config() {
    }

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * The validator rejects any entry that is not a Double in [0, 1], and new list entries default
     * to 0.05.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends Double>> BONUS_PER_LEVEL = BUILDER
            .comment("Flat bonus added to the head drop chance, one entry per enchantment level.",
                    "0.05 = +5 percentage points. Levels beyond the list reuse the last entry.")
            .defineList("bonusPerLevel", List.of(0.05D, 0.10D, 0.20D),
                    () -> 0.05D, o -> o instanceof Double d && d >= 0.0 && d <= 1.0);

    /**
     * HeadDropHandler takes the smaller of this and the base chance plus the bonus, so a cap below
     * the base blocks any Beheading roll.
     */
    public static final ModConfigSpec.DoubleValue CHANCE_CAP = BUILDER
            .comment("Upper bound on the final head drop chance after the Beheading bonus.")
            .defineInRange("chanceCap", 1.0D, 0.0D, 1.0D);

    public static final ModConfigSpec.BooleanValue REQUIRE_PLAYER_KILL = BUILDER
            .comment("Only apply the Beheading bonus when a player landed the killing blow.",
                    "Just Mob Heads' own player-kill setting still applies on top of this when it is installed.")
            .define("requirePlayerKill", true);

    public static final ModConfigSpec.BooleanValue STANDALONE_ENABLED = BUILDER
            .comment("Handle head drops ourselves when Just Mob Heads is not installed.",
                    "Only mobs with a real vanilla head item are covered (zombie, skeleton,",
                    "wither skeleton, creeper, piglin, ender dragon and players).")
            .define("standaloneEnabled", true);

    public static final ModConfigSpec.DoubleValue STANDALONE_BASE_CHANCE = BUILDER
            .comment("Standalone mode only: base chance for head-capable mobs that vanilla never drops a head for.",
                    "0.0 means the chance comes purely from Beheading.")
            .defineInRange("standaloneBaseChance", 0.0D, 0.0D, 1.0D);

    public static final ModConfigSpec.BooleanValue STANDALONE_ALLOW_PLAYER_HEADS = BUILDER
            .comment("Standalone mode only: allow Beheading to drop player heads.")
            .define("standaloneAllowPlayerHeads", true);

    /**
     * Static fields run in textual order, so SPEC must come after every define call or later
     * values would be left out of it.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Bonus for the given enchantment level. Levels beyond the configured list reuse
     * its last entry; level 0 or an empty list gives no bonus.
     */
    public static double bonusFor(int level) {
        List<? extends Double> list = BONUS_PER_LEVEL.get();
        if (level <= 0 || list.isEmpty()) {
            return 0.0D;
        }
        // Index is min(level, size) - 1. With the default list, level 2 reads index 1 (0.10), and
        // level 5 reads min(5, 3) - 1 = 2 (0.20).
        return list.get(Math.min(level, list.size()) - 1);
    }
}
