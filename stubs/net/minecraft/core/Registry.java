// Stand-in for Minecraft's Registry: ids to values and back.
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new HashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    public static <T> T register(Registry<? super T> registry, ResourceLocation name, T value) {
        // A name given twice overwrites the earlier entry here, while the game's registry throws
        // on a duplicate key.
        registry.byId.put(name, value);
        registry.keys.put(value, name);
        return value;
    }

    @Nullable
    public T get(@Nullable ResourceLocation name) {
        return byId.get(name);
    }

    @Nullable
    public ResourceLocation getKey(T value) {
        return keys.get(value);
    }
}
