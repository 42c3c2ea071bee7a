/*
 * Drives the beheading mod end to end through Launcher: load writes a common config TOML into a
 * fresh game dir, loads the mods and resets the shared level and killer, then kill posts a
 * LivingDropsEvent on that launcher's game bus and reads back the drop stacks. Each test must call
 * load before kill or heads, since both use whichever launcher, level and killer the latest load
 * set. kill swaps the level's random so every nextDouble gives one fixed roll, which turns each
 * chance check into a threshold: with Beheading III a head drops at 0.19 and not at 0.2.
 */
package com.obdavo.beheading;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.mojang.authlib.GameProfile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Random;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.Launcher;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import org.junit.jupiter.api.Test;

class BeheadingTest {
    /**
     * Set anew by each load and read by kill and heads; JustMobHeadsTest imports them too, so both
     * test classes share whatever the latest load left here.
     */
    static Launcher launcher;
    static ServerLevel level;
    static Player killer;

    /** Loads the mods, as the launcher does, in a new game dir with this common config file. */
    static Launcher load(Dist dist, String toml) throws Exception {
        // The config folder is created inside a new temp dir and the game dir is its parent, so
        // each load starts with no config file left by an earlier one.
        Path dir = Files.createDirectories(Files.createTempDirectory("game").resolve("config")).getParent();
        // An empty string leaves every value at what the spec falls back to; with it Beheading III
        // adds 0.2.
        Files.writeString(dir.resolve("config/beheadingenchantment-common.toml"), toml);
        // A fresh level also drops entities added in an earlier test, such as a head lying on the
        // ground, and the random that kill replaced.
        level = new ServerLevel();
        killer = new Player(level, new GameProfile("Alex"));
        // Kept in the static field so kill posts on this load's bus, not an older one that may
        // still carry a test's extra listener.
        return launcher = new Launcher(dir, dist);
    }

    /** The victim dies to a sword of these levels while every roll comes out at roll; returns its drops. */
    static List<ItemStack> kill(LivingEntity victim, Entity direct, Entity causing, int beheading, int looting, double roll) {
        // Only nextDouble is fixed; a chance check passes when roll is below the chance, so 0.19
        // passes Beheading III's 0.2 and 0.2 itself fails.
        level.random = new Random() {
            @Override
            public double nextDouble() {
                return roll;
            }
        };
        // Built from this level's registry so its holders are the ones the mod looks up, and put
        // in the killer's main hand as well as the damage source, so the levels are found
        // whichever of the two is read.
        ItemStack sword = Launcher.sword(level, beheading, looting);
        killer.setMainHandItem(sword);
        // direct and causing stay separate so a test can model a self-kill or a projectile whose
        // owner is the killer.
        LivingDropsEvent death = new LivingDropsEvent(victim, new DamageSource(direct, causing, sword), new ArrayList<>());
        // The drop list starts empty, so the result holds only what the handlers added, in the
        // order they added it.
        return launcher.gameBus.post(death).getDrops().stream().map(ItemEntity::getItem).toList();
    }

    /**
     * A melee kill by the shared killer, reduced to the item kinds dropped.
     */
    static List<Item> heads(LivingEntity victim, int beheading, int looting, double roll) {
        return kill(victim, killer, killer, beheading, looting, roll).stream().map(ItemStack::getItem).toList();
    }

    @Test
    void loadsCommonConfigOnBothSidesAndConfigScreenOnClient() throws Exception {
        for (Dist dist : Dist.values()) {
            ModContainer mod = load(dist, "").containers.get(BeheadingEnchantmentMod.MODID);
            assertSame(Config.SPEC, mod.configs.get(ModConfig.Type.COMMON));
            Optional<Screen> screen = launcher.openConfigScreen(BeheadingEnchantmentMod.MODID);
            assertEquals(dist == Dist.CLIENT, screen.isPresent());
            // The screen must wrap the very container the launcher built for the mod.
            screen.ifPresent(s -> assertSame(mod, ((ConfigurationScreen) s).container));
        }
    }

    @Test
    void configFileSetsValuesTheSpecAccepts() throws Exception {
        load(Dist.DEDICATED_SERVER, "bonusPerLevel = [0.3, 0.4]\nchanceCap = 0.5");
        // Level 0 gives 0 and levels past the list's end reuse its last entry: [0.3, 0.4] maps
        // levels 0 to 3 onto 0, 0.3, 0.4, 0.4.
        assertEquals(List.of(0.0, 0.3, 0.4, 0.4), List.of(Config.bonusFor(0), Config.bonusFor(1), Config.bonusFor(2),
                Config.bonusFor(3)));
        assertEquals(0.5, Config.CHANCE_CAP.get());
        // With 1.5 in the list the whole list falls back to its default, and a cap of 2 falls back
        // to 1.0.
        load(Dist.DEDICATED_SERVER, "bonusPerLevel = [0.3, 1.5]\nchanceCap = 2");
        assertEquals(List.of(0.05, 0.10, 0.20), Config.BONUS_PER_LEVEL.get());
        assertEquals(1.0, Config.CHANCE_CAP.get());
    }

    @Test
    void beheadingKillRollsTheHeadAtBonusChance() throws Exception {
        load(Dist.DEDICATED_SERVER, "");
        assertEquals(List.of(Items.ZOMBIE_HEAD), heads(EntityTypes.ZOMBIE.create(level), 3, 0, 0.19));
        assertEquals(List.of(), heads(EntityTypes.ZOMBIE.create(level), 3, 0, 0.2));
        Player victim = EntityTypes.PLAYER.create(level);
        // Roll 0.0 passes any positive chance.
        ItemStack head = kill(victim, killer, killer, 3, 0, 0.0).get(0);
        assertEquals(Items.PLAYER_HEAD, head.getItem());
        // The head carries the victim's own profile instance, not the killer's.
        assertSame(victim.getGameProfile(), head.get(DataComponents.PROFILE).gameProfile());
        // The standalone base is rolled here too: 0.3 + 0.2.
        load(Dist.DEDICATED_SERVER, "standaloneBaseChance = 0.3");
        assertEquals(List.of(Items.ZOMBIE_HEAD), heads(EntityTypes.ZOMBIE.create(level), 3, 0, 0.49));
    }

    @Test
    void noHeadWithoutBeheadingPlayerKillOrHeadMobOrWhenAHeadDropped() throws Exception {
        load(Dist.DEDICATED_SERVER, "");
        LivingEntity zombie = EntityTypes.ZOMBIE.create(level);
        // Beheading 0, a zombie killing itself and a cow each give nothing, even at roll 0.0.
        assertEquals(List.of(), heads(zombie, 0, 0, 0.0));
        assertEquals(List.of(), kill(zombie, zombie, zombie, 3, 0, 0.0));
        assertEquals(List.of(), heads(EntityTypes.COW.create(level), 3, 0, 0.0));
        // A handler at normal priority drops a skull first.
        launcher.gameBus.addListener(LivingDropsEvent.class,
                e -> e.getDrops().add(new ItemEntity(level, 0, 0, 0, new ItemStack(Items.SKELETON_SKULL))));
        assertEquals(List.of(Items.SKELETON_SKULL), heads(zombie, 3, 0, 0.0));
        load(Dist.DEDICATED_SERVER, "");
        // A zombie head already on the ground; new entities sit at the origin, so it lies right
        // where the victim dies.
        level.addFreshEntity(new ItemEntity(level, 0, 0, 0, new ItemStack(Items.ZOMBIE_HEAD)));
        assertEquals(List.of(), heads(EntityTypes.ZOMBIE.create(level), 3, 0, 0.0));
        load(Dist.DEDICATED_SERVER, "standaloneEnabled = false");
        assertEquals(List.of(), heads(EntityTypes.ZOMBIE.create(level), 3, 0, 0.0));
    }

    @Test
    void witherSkeletonBaseFollowsLootingAndCapAtBaseAddsNothing() throws Exception {
        load(Dist.DEDICATED_SERVER, "");
        // Beheading III: (0.225 - 0.025) / 0.975 = 0.205 at Looting 0; (0.255 - 0.055) / 0.945 = 0.212 at Looting III.
        assertEquals(List.of(), heads(EntityTypes.WITHER_SKELETON.create(level), 3, 0, 0.21));
        assertEquals(List.of(Items.WITHER_SKELETON_SKULL), heads(EntityTypes.WITHER_SKELETON.create(level), 3, 3, 0.21));
        // 0.055 equals the Looting III base, so (0.055 - 0.055) / 0.945 = 0 and even roll 0.0
        // fails.
        load(Dist.DEDICATED_SERVER, "chanceCap = 0.055");
        assertEquals(List.of(), heads(EntityTypes.WITHER_SKELETON.create(level), 3, 3, 0.0));
    }
}
