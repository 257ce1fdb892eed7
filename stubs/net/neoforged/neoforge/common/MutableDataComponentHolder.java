// Stand-in for NeoForge's MutableDataComponentHolder.
package net.neoforged.neoforge.common;

import net.minecraft.core.component.DataComponentHolder;
import net.minecraft.core.component.DataComponentType;

import org.jetbrains.annotations.Nullable;

public interface MutableDataComponentHolder extends DataComponentHolder {
    @Nullable
    <T> T set(DataComponentType<? super T> type, @Nullable T value);
}
