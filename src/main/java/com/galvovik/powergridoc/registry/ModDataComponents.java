/*
 * Registers a float data component under the powergridoc namespace that stores the output voltage
 * on an item stack.
 */
package com.galvovik.powergridoc.registry;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModDataComponents {

    /**
     * Binds component types to the powergridoc namespace, so OUTPUT_VOLTAGE gets the id
     * powergridoc:output_voltage.
     */
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "powergridoc");

    /** Persistent + synced so the card's chosen voltage survives on the stack. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Float>> OUTPUT_VOLTAGE =
            DATA_COMPONENTS.register("output_voltage",
                    () -> DataComponentType.<Float>builder()
                            .persistent(Codec.FLOAT)
                            .networkSynchronized(ByteBufCodecs.FLOAT)
                            .build()
            );

    private ModDataComponents() {}
}
