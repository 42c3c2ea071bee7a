// Stand-in for Just Mob Heads' ConfigHandler: its settings, with plain non-zero drop chances.
package com.natamus.justmobheads_common_neoforge.config;

public final class ConfigHandler {
    private ConfigHandler() {
    }

    public static boolean onlyDropHeadsByChargedCreeper = false;
    public static boolean onlyDropHeadsByPlayerKill = true;
    public static boolean onlyAdultMobsDropTheirHead = false;
    public static boolean enableStandardHeads = true;
    public static boolean mobSpecificDropChances = true;
    public static double creeperSkeletonZombieDropChance = 0.1;
    public static double overallDropChance = 0.05;
    public static boolean enableLootingEnchant = true;
}
