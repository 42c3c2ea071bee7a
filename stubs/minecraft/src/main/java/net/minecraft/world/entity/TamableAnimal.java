// Stand-in for Minecraft's TamableAnimal: a tamable mob that may be a baby.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class TamableAnimal extends LivingEntity {
    public boolean baby;

    public TamableAnimal(EntityType<?> type, Level level) {
        super(type, level);
    }

    public boolean isBaby() {
        return baby;
    }
}
