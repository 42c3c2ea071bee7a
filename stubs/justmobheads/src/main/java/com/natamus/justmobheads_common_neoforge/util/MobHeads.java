// Stand-in for Just Mob Heads' MobHeads: head names and head items.
package com.natamus.justmobheads_common_neoforge.util;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ResolvableProfile;

public final class MobHeads {
    private MobHeads() {
    }

    /** The mob's lowercase head name, its entity type's path; empty for a player. */
    public static String getName(Entity entity) {
        return entity instanceof Player ? "" : entity.getType().path();
    }

    /** The vanilla head for Creeper, Skeleton or Zombie; EMPTY for another name. */
    public static ItemStack getStandardHead(String name) {
        return switch (name) {
            case "Creeper" -> new ItemStack(Items.CREEPER_HEAD);
            case "Skeleton" -> new ItemStack(Items.SKELETON_SKULL);
            case "Zombie" -> new ItemStack(Items.ZOMBIE_HEAD);
            default -> ItemStack.EMPTY;
        };
    }

    /** A player head of that count that carries the mob's name. */
    public static ItemStack getMobHead(String name, Integer count) {
        ItemStack head = new ItemStack(Items.PLAYER_HEAD, count);
        head.set(DataComponents.PROFILE, ResolvableProfile.createResolved(new GameProfile(name)));
        return head;
    }
}
