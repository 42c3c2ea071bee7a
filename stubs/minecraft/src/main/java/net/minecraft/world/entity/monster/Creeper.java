// Stand-in for Minecraft's Creeper: charged or not.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Creeper extends LivingEntity {
    public boolean powered;

    public Creeper(EntityType<?> type, Level level) {
        super(type, level);
    }

    /**
     * A plain field here; Minecraft's Creeper reads the charged state from synced entity data.
     */
    public boolean isPowered() {
        return powered;
    }
}
