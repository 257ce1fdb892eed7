// Stand-in for Minecraft's DataComponentHolder.
package net.minecraft.core.component;

import org.jetbrains.annotations.Nullable;

public interface DataComponentHolder {
    @Nullable
    <T> T get(DataComponentType<? extends T> type);
}
