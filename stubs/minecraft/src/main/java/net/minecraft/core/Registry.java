// Stand-in for Minecraft's Registry: an entry exists when data/<namespace>/<registry>/<path>.json is on the classpath.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceKey<T>, Optional<Holder.Reference<T>>> holders = new HashMap<>();

    Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /** The same holder for a key each time, or empty when its data file is missing. */
    public Optional<Holder.Reference<T>> get(ResourceKey<T> entry) {
        return holders.computeIfAbsent(entry, k -> Optional.ofNullable(Registry.class.getClassLoader().getResource(
                "data/" + k.location().namespace() + "/" + key.location().path() + "/" + k.location().path() + ".json"))
                .map(url -> new Holder.Reference<>(k)));
    }

    public Holder.Reference<T> getOrThrow(ResourceKey<T> entry) {
        return get(entry).orElseThrow(() -> new IllegalStateException("Missing " + entry.location()));
    }
}
