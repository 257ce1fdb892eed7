/*
 * Checks that the mod's capability registration gives an OpenComputers case the shared
 * ComputerEnergyStorage only when a block entity type is registered as opencomputers:case. A case
 * is placed, and capability registration is posted once before binding its type, which yields no
 * storage on the north face. It is posted again after binding, which yields the single shared
 * instance.
 */
package com.galvovik.powergridoc;

import static org.junit.jupiter.api.Assertions.*;

import com.galvovik.powergridoc.event.ComputerEnergyStorage;

import li.cil.oc.common.blockentity.Case;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

import org.junit.jupiter.api.Test;

class CapabilityEventsTest {

    @Test
    void casesOfferTheSharedEnergyStorageOnlyWhenTheCaseTypeIsRegistered() {
        IEventBus modBus = BusBuilder.builder().build();
        new PowerGridOC(modBus);
        BlockEntityType<Case> caseType = new BlockEntityType<>();
        Level level = new Level(false, new MinecraftServer());
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlockEntity(new Case(caseType, pos, new BlockState(), 3));

        // Posting twice on one bus is needed because the first post happens while the case type is
        // still unbound.
        modBus.post(new RegisterCapabilitiesEvent());
        assertNull(level.getCapability(Capabilities.EnergyStorage.BLOCK, pos, Direction.NORTH));

        Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("opencomputers", "case"), caseType);
        modBus.post(new RegisterCapabilitiesEvent());
        assertSame(ComputerEnergyStorage.INSTANCE, level.getCapability(Capabilities.EnergyStorage.BLOCK, pos, Direction.NORTH));
    }
}
