// Stand-in for Minecraft's DataComponents: the component types the mod sets.
package net.minecraft.core.component;

import net.minecraft.world.item.component.ResolvableProfile;

public final class DataComponents {
    private DataComponents() {
    }

    public static final DataComponentType<ResolvableProfile> PROFILE = new DataComponentType<>();
}
