/*
 * Checks beheading kills while Just Mob Heads classes are on the classpath, where the head item
 * and its chance come from that mod's MobHeads and ConfigHandler. It reuses BeheadingTest's load,
 * kill, heads and shared level and killer, so each test loads first.
 */
package com.obdavo.beheading;

import static com.obdavo.beheading.BeheadingTest.heads;
import static com.obdavo.beheading.BeheadingTest.kill;
import static com.obdavo.beheading.BeheadingTest.killer;
import static com.obdavo.beheading.BeheadingTest.level;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.natamus.justmobheads_common_neoforge.config.ConfigHandler;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.Test;

/** Runs with the Just Mob Heads stand-in on the classpath. */
class JustMobHeadsTest {
    @Test
    void beheadingKillDropsJustMobHeadsHeads() throws Exception {
        BeheadingTest.load(Dist.DEDICATED_SERVER, "");
        // Zombie: (0.1 + 0.2 - 0.1) / 0.9 = 0.222, over the standalone 0.2.
        assertEquals(List.of(Items.ZOMBIE_HEAD), heads(EntityTypes.ZOMBIE.create(level), 3, 0, 0.21));
        // An entity with no type as the direct attacker and the killer as the cause: such a
        // projectile kill still yields a head.
        Entity arrow = new Entity(null, level);
        assertEquals(Items.ZOMBIE_HEAD, kill(EntityTypes.ZOMBIE.create(level), arrow, killer, 3, 0, 0.0).get(0).getItem());
        // A cow has no vanilla head, so it gets a player head whose profile name is its entity
        // type's path.
        ItemStack cowHead = kill(EntityTypes.COW.create(level), killer, killer, 3, 0, 0.0).get(0);
        assertEquals(Items.PLAYER_HEAD, cowHead.getItem());
        assertEquals("cow", cowHead.get(DataComponents.PROFILE).gameProfile().name());
    }

    @Test
    void noHeadForAMobKillOrAZeroChance() throws Exception {
        BeheadingTest.load(Dist.DEDICATED_SERVER, "requirePlayerKill = false");
        Entity zombie = EntityTypes.ZOMBIE.create(level);
        // requirePlayerKill is off, yet the mob kill gives nothing while
        // ConfigHandler.onlyDropHeadsByPlayerKill stays true.
        assertEquals(List.of(), kill(EntityTypes.ZOMBIE.create(level), zombie, zombie, 3, 0, 0.0));
        // A static field shared across the run; finally restores 0.1 so later tests see the
        // class's own value.
        ConfigHandler.creeperSkeletonZombieDropChance = 0.0;
        try {
            assertEquals(List.of(), heads(EntityTypes.ZOMBIE.create(level), 3, 0, 0.0));
        } finally {
            ConfigHandler.creeperSkeletonZombieDropChance = 0.1;
        }
    }
}
