// Stand-in for Minecraft's ItemStack: one item and the data components set on it.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.neoforged.neoforge.common.MutableDataComponentHolder;

import org.jetbrains.annotations.Nullable;

public final class ItemStack implements MutableDataComponentHolder {
    @Nullable
    private final Item item;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(@Nullable Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    /**
     * Empty means a null item here, while the game's stack is also empty for air or a count below
     * one.
     */
    public boolean isEmpty() {
        return item == null;
    }

    public boolean is(Item item) {
        return this.item == item;
    }

    public int getMaxStackSize() {
        return item.maxStackSize;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, @Nullable T value) {
        return (T) components.put(type, value);
    }
}
