/*
 * Links a computer to a neighbouring PowerGrid device connector and turns that connector's two
 * terminals into a single voltage reading. find scans the six neighbours and returns the first
 * connector whose FACING points back at the computer, together with the side it sits on. The
 * measureVoltage overloads then read the connector's ElectricBehaviour. Each missing piece along
 * the way yields null or 0 instead of an exception.
 */
package com.galvovik.powergridoc.powergrid;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.jetbrains.annotations.Nullable;
import org.patryk3211.powergrid.electricity.base.ElectricBehaviour;
import org.patryk3211.powergrid.electricity.deviceconnector.DeviceConnectorBlockEntity;
import org.patryk3211.powergrid.electricity.sim.node.OwnedFloatingNode;

/**
 * Finds the {@link DeviceConnectorBlockEntity} adjacent to a computer and reads
 * its current terminal voltage.
 */
public final class ConnectorLink {

    /** The connector found next to the computer, plus the side it was found on. */
    public record Connected(DeviceConnectorBlockEntity connector, Direction side) {}

    /**
     * Return the device connector adjacent to the computer at {@code computerPos}
     * that faces the computer, or {@code null} if none is present.
     * Checks all six neighbours so the interface works from any side.
     */
    @Nullable
    public static Connected find(Level level, BlockPos computerPos) {
        // Direction.values() runs in enum order, so when several connectors face the computer the
        // earliest side in that order wins.
        for (Direction side : Direction.values()) {
            BlockPos connectorPos = computerPos.relative(side);
            // Unloaded neighbours are skipped, so the scan never forces a chunk to load.
            if (!level.hasChunkAt(connectorPos)) continue;

            BlockEntity blockEntity = level.getBlockEntity(connectorPos);
            if (!(blockEntity instanceof DeviceConnectorBlockEntity connector))
                continue;

            BlockState state = connector.getBlockState();
            // A connector counts only when it faces the computer: one found on the NORTH side must
            // face SOUTH. Blocks without a FACING property are ignored.
            if (state.hasProperty(BlockStateProperties.FACING)
                    && state.getValue(BlockStateProperties.FACING) == side.getOpposite())
                return new Connected(connector, side);
        }
        return null;
    }

    /**
     * Measure the terminal voltage of a connector's {@link ElectricBehaviour}.
     * Returns 0 when the connector is missing.
     */
    public static double measureVoltage(@Nullable DeviceConnectorBlockEntity connector) {
        if (connector == null)
            return 0;
        // Delegates to the behaviour overload, which does its own null and terminal checks.
        return measureVoltage(connector.getElectricBehaviour());
    }

    /**
     * Measure the voltage difference between terminals 0 and 1 of an
     * {@link ElectricBehaviour}. Returns 0 when the behaviour or either
     * terminal is missing.
     */
    public static double measureVoltage(@Nullable ElectricBehaviour behaviour) {
        if (behaviour == null || !behaviour.hasTerminal(0)
                || !behaviour.hasTerminal(1))
            return 0;

        OwnedFloatingNode normal = behaviour.getTerminal(0);
        OwnedFloatingNode inverted = behaviour.getTerminal(1);
        if (normal == null || inverted == null)
            return 0;

        // The absolute difference makes the reading independent of terminal order: terminals at
        // 12.0 and -3.0 give 15.0, and so do -3.0 and 12.0.
        return Math.abs(normal.getVoltage() - inverted.getVoltage());
    }

    private ConnectorLink() {}
}
