/*
 * Works out a kill's base head chance by following Just Mob Heads' own config gates (charged
 * creeper, player kill, adult only, standard heads), its per-mob or overall chance and a looting
 * bonus. It then fetches the matching head through the JustMobHeads reflection facade.
 * HeadDropHandler uses it only when isAvailable is true, and a negative result makes it skip the
 * kill.
 */
package com.obdavo.beheading.integration;

import com.obdavo.beheading.logic.HeadSource;
import com.obdavo.beheading.logic.KillContext;

import java.util.Locale;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

/**
 * Head source that follows Just Mob Heads' own settings and chances and hands out
 * its head items.
 */
public class JustMobHeadsSource implements HeadSource {
    /**
     * These are the lowercase names Just Mob Heads returns, and capitalise turns them into
     * standard-head keys.
     */
    private static final String CREEPER = "creeper";
    private static final String ZOMBIE = "zombie";
    private static final String SKELETON = "skeleton";

    @Override
    public double baseChance(KillContext ctx) {
        if (!JustMobHeads.isAvailable()) {
            return -1.0;
        }

        // The fallbacks apply only when the config field cannot be read.
        boolean chargedCreeperOnly = JustMobHeads.flag("onlyDropHeadsByChargedCreeper", false);
        boolean playerKillOnly = JustMobHeads.flag("onlyDropHeadsByPlayerKill", true);
        if (chargedCreeperOnly || playerKillOnly) {
            // The charged creeper is the direct entity; the player is the causing entity, so a
            // projectile shot by a player passes playerKillOnly.
            if (chargedCreeperOnly && !ctx.killedByChargedCreeper()) {
                return -1.0;
            }
            if (playerKillOnly && !ctx.killedByPlayer()) {
                return -1.0;
            }
        }

        // Only TamableAnimal babies are filtered here, so other baby mobs pass.
        if (JustMobHeads.flag("onlyAdultMobsDropTheirHead", false)
                && ctx.victim() instanceof TamableAnimal tamable && tamable.isBaby()) {
            return -1.0;
        }

        String name = JustMobHeads.nameOf(ctx.victim());
        // An empty name means Just Mob Heads has no head for this entity, or the reflective call
        // failed.
        if (name.isEmpty()) {
            return -1.0;
        }

        boolean standard = isStandardHeadMob(name);
        if (standard && !JustMobHeads.flag("enableStandardHeads", true)) {
            return -1.0;
        }

        double chance;
        if (JustMobHeads.flag("mobSpecificDropChances", true)) {
            if (standard) {
                // A configured -1.0, or an unreadable field, falls through to overallDropChance
                // below.
                chance = JustMobHeads.number("creeperSkeletonZombieDropChance", -1.0);
            } else {
                Double specific = JustMobHeads.headChances().get(name);
                chance = specific == null ? -1.0 : specific;
            }
            if (chance == -1.0) {
                chance = JustMobHeads.number("overallDropChance", 0.0);
            }
        } else {
            chance = JustMobHeads.number("overallDropChance", 0.0);
        }

        // Looting adds to the chance when Just Mob Heads' looting setting is enabled.
        chance += lootingBonus(ctx);

        // Returning -1 instead of 0 means a mob with no chance gets no Beheading bonus at all,
        // because the handler skips negative bases.
        if (chance <= 0.0) {
            return -1.0;
        }
        return Math.min(1.0, chance);
    }

    private static double lootingBonus(KillContext ctx) {
        if (!JustMobHeads.flag("enableLootingEnchant", true)) {
            return 0.0;
        }
        if (ctx.source().getEntity() instanceof Player player) {
            // getOrThrow throws if Looting is not registered, whereas KillContext.lootingLevel
            // falls back to 0.
            Holder<Enchantment> looting = ctx.level().registryAccess()
                    .lookupOrThrow(Registries.ENCHANTMENT)
                    .getOrThrow(Enchantments.LOOTING);
            // This reads Looting from the player's equipment, not from ctx.lootingLevel on the
            // weapon.
            int level = EnchantmentHelper.getEnchantmentLevel(looting, player);
            // For example, Looting III gives 0.025 + 3 / 100 = 0.055, and no Looting gives 0.
            return level > 0 ? 0.025 + level / 100.0 : 0.0;
        }
        return 0.0;
    }

    @Override
    public ItemStack headFor(KillContext ctx) {
        if (!JustMobHeads.isAvailable()) {
            return ItemStack.EMPTY;
        }
        String name = JustMobHeads.nameOf(ctx.victim());
        if (name.isEmpty()) {
            return ItemStack.EMPTY;
        }
        // Creeper, zombie and skeleton use Just Mob Heads' standard heads, keyed by capitalised name.
        if (isStandardHeadMob(name)) {
            // For example, "zombie" becomes the key "Zombie".
            return JustMobHeads.standardHead(capitalise(name));
        }
        return JustMobHeads.mobHead(name);
    }

    private static boolean isStandardHeadMob(String name) {
        return name.equals(CREEPER) || name.equals(ZOMBIE) || name.equals(SKELETON);
    }

    private static String capitalise(String name) {
        // Locale.ROOT keeps uppercasing independent of the system locale. The name is known to be
        // non-empty, since substring(0, 1) on "" would throw.
        return name.substring(0, 1).toUpperCase(Locale.ROOT) + name.substring(1);
    }
}
