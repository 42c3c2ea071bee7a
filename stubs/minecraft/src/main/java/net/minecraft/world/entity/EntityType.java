// Stand-in for Minecraft's EntityType: a mob kind, known by its id's path, that creates its entities.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.level.Level;

public record EntityType<T extends Entity>(String path, BiFunction<EntityType<T>, Level, T> factory) {
    public T create(Level level) {
        return factory.apply(this, level);
    }
}
