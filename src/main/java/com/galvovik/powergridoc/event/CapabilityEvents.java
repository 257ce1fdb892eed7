/*
 * When capabilities are registered, this looks up the OpenComputers case block entity type by its
 * registry id. If the type is found, it gives every case one shared energy storage. If the type is
 * missing, it logs a warning and registers nothing, so computers simply get no energy capability.
 */
package com.galvovik.powergridoc.event;

import com.galvovik.powergridoc.PowerGridOC;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

/**
 * Exposes an energy storage capability on OpenComputers case block entities so that
 * Create: Power Grid device connectors can attach to computers.
 */
public final class CapabilityEvents {

    private static final ResourceLocation OC_CASE_BLOCK_ENTITY =
            ResourceLocation.fromNamespaceAndPath("opencomputers", "case");

    @SubscribeEvent
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // The type is fetched by id instead of being referenced directly, so this class needs no
        // compile-time tie to the case class.
        BlockEntityType<?> caseType = BuiltInRegistries.BLOCK_ENTITY_TYPE.get(OC_CASE_BLOCK_ENTITY);
        if (caseType == null) {
            PowerGridOC.LOGGER.warn("OpenComputers case block entity type '{}' was not found; device connectors will not attach to computers", OC_CASE_BLOCK_ENTITY);
            return;
        }
        registerEnergyStorage(event, caseType);
    }

    @SuppressWarnings("unchecked")
    private static void registerEnergyStorage(RegisterCapabilitiesEvent event, BlockEntityType<?> caseType) {
        // The registry only yields a wildcard type, so this unchecked cast is needed to satisfy
        // registerBlockEntity's generics. The provider never looks at the entity, so its real
        // class does not matter.
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK,
                (BlockEntityType<BlockEntity>) caseType,
                (blockEntity, side) -> ComputerEnergyStorage.INSTANCE
        );
    }

    private CapabilityEvents() {
    }
}
