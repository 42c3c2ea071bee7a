package com.obdavo.beheading.logic;

import com.obdavo.beheading.BeheadingEnchantmentMod;
import com.obdavo.beheading.Config;
import com.obdavo.beheading.ModEnchantments;
import com.obdavo.beheading.integration.JustMobHeads;
import com.obdavo.beheading.integration.JustMobHeadsSource;

import java.util.Collection;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

/**
 * Rolls the Beheading head drop when a living entity drops its loot, at lowest
 * priority and only if no head has dropped already.
 */
@EventBusSubscriber(modid = BeheadingEnchantmentMod.MODID)
public final class HeadDropHandler {
    private HeadDropHandler() {
    }

    /**
     * Both sources keep no state, so one instance of each serves every event.
     */
    private static final HeadSource JUST_MOB_HEADS = new JustMobHeadsSource();
    private static final HeadSource STANDALONE = new VanillaHeads();

    /**
     * LOWEST so heads added by handlers at higher priority are already in the drop list when this
     * runs.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingDrops(LivingDropsEvent event) {
        LivingEntity victim = event.getEntity();
        // Drops are only rolled on the server.
        if (!(victim.level() instanceof ServerLevel level)) {
            return;
        }

        Entity attacker = event.getSource().getEntity();
        ItemStack weapon = weaponOf(event.getSource(), attacker);
        int beheading = ModEnchantments.getLevel(weapon, level);
        if (beheading <= 0) {
            return;
        }

        // attacker is the causing entity, so an arrow shot by a player still counts as a player
        // kill.
        if (Config.REQUIRE_PLAYER_KILL.get() && !(attacker instanceof Player)) {
            return;
        }

        // Keeps a kill from ending with two heads.
        if (headAlreadyDropped(level, victim, event.getDrops())) {
            return;
        }

        KillContext ctx = new KillContext(level, victim, event.getSource(), weapon, beheading,
                KillContext.lootingLevel(level, weapon));

        HeadSource source = JustMobHeads.isAvailable() ? JUST_MOB_HEADS : STANDALONE;

        double base = source.baseChance(ctx);
        if (base < 0.0) {
            return;
        }

        // Just Mob Heads and vanilla (the wither skeleton) roll their base chance elsewhere; the
        // standalone base chance is rolled by no one, so it is rolled here. Rolling
        // (target - rolled) / (1 - rolled) on the kills where no head dropped brings the overall
        // chance up to target, which is base plus the Beheading bonus, capped.
        double target = Math.min(Config.CHANCE_CAP.get(), base + Config.bonusFor(beheading));
        double rolled = source == STANDALONE && victim.getType() != EntityTypes.WITHER_SKELETON ? 0.0 : base;
        // This also skips a zero bonus and a cap at or below a base rolled elsewhere. Because target
        // can never exceed 1, it rules out a divide by zero when rolled is 1.
        if (target <= rolled) {
            return;
        }
        // With base 0.025 and target 0.125, conditional = 0.1 / 0.975 ≈ 0.1026, and 0.025 + 0.975
        // × 0.1026 = 0.125.
        double conditional = (target - rolled) / (1.0 - rolled);
        if (level.getRandom().nextDouble() >= conditional) {
            return;
        }

        ItemStack head = source.headFor(ctx);
        if (head.isEmpty()) {
            return;
        }

        event.getDrops().add(new ItemEntity(level, victim.getX(), victim.getY(), victim.getZ(), head));
    }

    /**
     * True if any drop stack is already a skull block item, or a head item entity
     * spawned this tick lies near the victim.
     */
    private static boolean headAlreadyDropped(ServerLevel level, LivingEntity victim, Collection<ItemEntity> drops) {
        for (ItemEntity drop : drops) {
            if (KillContext.isHead(drop.getItem())) {
                return true;
            }
        }
        // The unit cube above the victim, inflated by 1.5 on each side, is a 4×4×4 box. tickCount
        // 0 keeps only items spawned this tick.
        BlockPos pos = victim.blockPosition().above();
        AABB box = new AABB(pos).inflate(1.5);
        for (ItemEntity item : level.getEntitiesOfClass(ItemEntity.class, box)) {
            if (item.tickCount == 0 && KillContext.isHead(item.getItem())) {
                return true;
            }
        }
        return false;
    }

    private static ItemStack weaponOf(DamageSource source, Entity attacker) {
        // A null or empty weapon item falls back to the attacker's main hand. For a projectile,
        // that is the shooter's main hand.
        ItemStack weapon = source.getWeaponItem();
        if (weapon != null && !weapon.isEmpty()) {
            return weapon;
        }
        return attacker instanceof LivingEntity living ? living.getMainHandItem() : ItemStack.EMPTY;
    }
}
