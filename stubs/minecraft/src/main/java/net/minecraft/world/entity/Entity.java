// Stand-in for Minecraft's Entity: its type, level, position and age in ticks.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * Offers no setPos, unlike Minecraft's Entity, so coordinates change only through the protected
 * fields.
 */
public class Entity {
    private final EntityType<?> type;
    private final Level level;
    protected double x;
    protected double y;
    protected double z;
    public int tickCount;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
}
