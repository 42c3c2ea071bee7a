package com.obdavo.beheading.integration;

import com.obdavo.beheading.BeheadingEnchantmentMod;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;

/**
 * Soft-dependency facade over Just Mob Heads. Every Just Mob Heads type is resolved
 * reflectively. {@link #isAvailable()} is false both when the mod is absent and when
 * its API could not be resolved, in which case the standalone head source is used.
 */
public final class JustMobHeads {
    public static final String MOD_ID = "justmobheads";

    /**
     * Package prefix shared by every class resolved below.
     */
    private static final String COMMON = "com.natamus.justmobheads_common_neoforge.";

    private static Method getName;
    private static Method getMobHead;
    private static Method getStandardHead;
    private static Field headChances;
    private static Class<?> configHandler;

    /**
     * resolved and available are only touched inside the synchronized isAvailable.
     */
    private static boolean resolved;
    private static boolean available;

    private JustMobHeads() {
    }

    /**
     * True when Just Mob Heads is loaded and every entry point we call resolved.
     * Evaluated once, lazily.
     */
    public static synchronized boolean isAvailable() {
        if (!resolved) {
            // Set before resolving, so a failed resolve is not retried and available stays false.
            resolved = true;
            // isLoaded is checked first, so none of the mod's classes are looked up when it is
            // absent.
            available = ModList.get().isLoaded(MOD_ID) && resolve();
        }
        return available;
    }

    private static boolean resolve() {
        try {
            ClassLoader loader = JustMobHeads.class.getClassLoader();
            // initialize = false loads the classes without running their static initialisers.
            Class<?> mobHeads = Class.forName(COMMON + "util.MobHeads", false, loader);
            Class<?> headData = Class.forName(COMMON + "util.HeadData", false, loader);

            configHandler = Class.forName(COMMON + "config.ConfigHandler", false, loader);

            getName = mobHeads.getMethod("getName", Entity.class);
            getMobHead = mobHeads.getMethod("getMobHead", String.class, Integer.class);
            getStandardHead = mobHeads.getMethod("getStandardHead", String.class);
            headChances = headData.getField("headChances");
            return true;
        } catch (ReflectiveOperationException | LinkageError e) {
            BeheadingEnchantmentMod.LOGGER.warn("Just Mob Heads is installed but its head API could not be resolved, " +
                    "so Beheading will leave its head drops alone. Please report this with your Just Mob Heads version.", e);
            return false;
        }
    }

    /** Just Mob Heads' head name for the entity, empty if unknown. */
    public static String nameOf(Entity entity) {
        try {
            // The fields used here are only set after isAvailable() returned true. Call them only
            // after that check, or they are still null.
            Object name = getName.invoke(null, entity);
            return name == null ? "" : (String) name;
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }

    /** Mob head for the given head name, or {@link ItemStack#EMPTY}. */
    public static ItemStack mobHead(String name) {
        try {
            // The 1 is boxed to Integer to match the reflected getMobHead(String, Integer)
            // signature.
            Object stack = getMobHead.invoke(null, name, 1);
            return stack == null ? ItemStack.EMPTY : (ItemStack) stack;
        } catch (ReflectiveOperationException e) {
            return ItemStack.EMPTY;
        }
    }

    /** Standard head for a capitalised name ("Creeper"/"Skeleton"/"Zombie"). */
    public static ItemStack standardHead(String standardName) {
        try {
            Object stack = getStandardHead.invoke(null, standardName);
            return stack == null ? ItemStack.EMPTY : (ItemStack) stack;
        } catch (ReflectiveOperationException e) {
            return ItemStack.EMPTY;
        }
    }

    /** Just Mob Heads' per-mob drop chances keyed by head name. */
    @SuppressWarnings("unchecked")
    public static Map<String, Double> headChances() {
        try {
            // Unchecked cast: keys and values are only type-checked when they are read.
            return (Map<String, Double>) headChances.get(null);
        } catch (ReflectiveOperationException e) {
            return Map.of();
        }
    }

    /**
     * Reads a public static boolean field from the mod's config class. The fallback is used when
     * the field does not exist.
     */
    public static boolean flag(String fieldName, boolean fallback) {
        try {
            return configHandler.getField(fieldName).getBoolean(null);
        } catch (ReflectiveOperationException e) {
            return fallback;
        }
    }

    /**
     * getDouble also widens int, long and float fields.
     */
    public static double number(String fieldName, double fallback) {
        try {
            return configHandler.getField(fieldName).getDouble(null);
        } catch (ReflectiveOperationException e) {
            return fallback;
        }
    }
}
