// Stand-in for Minecraft's DamageSource: what hit, who caused it, and with which weapon.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

/**
 * Holds no damage type, unlike Minecraft's DamageSource, which always carries one.
 */
public class DamageSource {
    private final Entity directEntity;
    private final Entity causingEntity;
    private final ItemStack weapon;

    public DamageSource(Entity directEntity, Entity causingEntity, ItemStack weapon) {
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
        this.weapon = weapon;
    }

    public Entity getDirectEntity() {
        return directEntity;
    }

    public Entity getEntity() {
        return causingEntity;
    }

    public ItemStack getWeaponItem() {
        return weapon;
    }
}
