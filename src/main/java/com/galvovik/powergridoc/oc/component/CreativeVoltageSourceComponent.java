/*
 * OpenComputers component that places a voltage source between terminals 0 and 1 of the Power Grid
 * device connector beside its host. Each server-side update, and each setVoltage call, sends a
 * heartbeat to VoltageSourceTracker and then calls refresh. refresh builds or reuses a
 * ProvidedVoltageSourceCoupling and pushes outputVoltage into it. detach removes the coupling when
 * the connector, its terminals or their network go away or change. The configured voltage is kept
 * in the OUTPUT_VOLTAGE data component.
 */
package com.galvovik.powergridoc.oc.component;

import com.galvovik.powergridoc.PowerGridOC;
import com.galvovik.powergridoc.powergrid.ConnectorLink;
import com.galvovik.powergridoc.powergrid.VoltageSourceTracker;
import com.galvovik.powergridoc.registry.ModDataComponents;

import java.util.Map;

import li.cil.oc.api.Network;
import li.cil.oc.api.UnrecoverablePersistanceException;
import li.cil.oc.api.driver.DeviceInfo;
import li.cil.oc.api.machine.Arguments;
import li.cil.oc.api.machine.Callback;
import li.cil.oc.api.machine.Context;
import li.cil.oc.api.network.EnvironmentHost;
import li.cil.oc.api.network.Visibility;
import li.cil.oc.api.prefab.AbstractManagedEnvironment;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentHolder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.MutableDataComponentHolder;

import org.jetbrains.annotations.Nullable;
import org.patryk3211.powergrid.electricity.base.ElectricBehaviour;
import org.patryk3211.powergrid.electricity.sim.ElectricalNetwork;
import org.patryk3211.powergrid.electricity.sim.node.OwnedFloatingNode;
import org.patryk3211.powergrid.electricity.sim.node.ProvidedVoltageSourceCoupling;

/**
 * OpenComputers component for the creative voltage source card. It drives a voltage source
 * across the terminals of the device connector attached to the host computer.
 */
public class CreativeVoltageSourceComponent extends AbstractManagedEnvironment implements DeviceInfo {

    public static final String COMPONENT_NAME = "powergrid_creative_voltage";

    /**
     * Internal resistance given to each new coupling; a value this close to zero makes the source
     * nearly ideal.
     */
    private static final float INTERNAL_RESISTANCE = 1e-4f;
    private static final int CREATIVE_TIER = 3;

    private final EnvironmentHost host;
    /**
     * Requested voltage, held as a float, so values from Lua are rounded to float precision. It
     * stays 0 until it is set or loaded.
     */
    private float outputVoltage = 0.0f;
    /**
     * The live coupling and the two terminals it was built on. All three are null after detach,
     * and refresh compares them by identity to decide whether to rebuild.
     */
    @Nullable
    private ProvidedVoltageSourceCoupling coupling;
    @Nullable
    private OwnedFloatingNode positiveNode;
    @Nullable
    private OwnedFloatingNode negativeNode;

    public CreativeVoltageSourceComponent(EnvironmentHost host) {
        this.host = host;
        setNode(Network.newNode(this, Visibility.Network)
                .withComponent(COMPONENT_NAME)
                .create());
    }

    @Override
    public boolean canUpdate() {
        // Returning true makes OpenComputers call update() repeatedly, which keeps the heartbeat
        // and the coupling current.
        return true;
    }

    @Override
    public void update() {
        Level level = host.getEnvironmentLevel();
        // Only the server touches the grid; on the client, or with no level, update does nothing.
        if (level == null || level.isClientSide) {
            return;
        }
        VoltageSourceTracker.heartbeat(this, serverTick(level));
        refresh(level);
    }

    private static long serverTick(Level level) {
        MinecraftServer server = level.getServer();
        // With no server the timestamp falls back to 0, so heartbeats then carry tick 0.
        return server != null ? server.getTickCount() : 0L;
    }

    private BlockPos hostPos() {
        // BlockPos.containing floors each coordinate; for example, x = -0.5 maps to block -1
        // rather than 0.
        return BlockPos.containing(host.xPosition(), host.yPosition(), host.zPosition());
    }

    private void refresh(Level level) {
        // A null result means no connector is attached; any existing coupling is dropped.
        ConnectorLink.Connected connected = ConnectorLink.find(level, hostPos());
        if (connected == null) {
            detach();
            return;
        }

        ElectricBehaviour behaviour = connected.connector().getElectricBehaviour();
        if (behaviour == null || !behaviour.hasTerminal(0) || !behaviour.hasTerminal(1)) {
            detach();
            return;
        }

        // The argument order passed to the coupling constructor below decides which terminal is
        // treated as positive.
        OwnedFloatingNode positive = behaviour.getTerminal(0);
        OwnedFloatingNode negative = behaviour.getTerminal(1);
        if (positive == null || negative == null) {
            detach();
            return;
        }

        // Only the positive terminal's network is checked, and the coupling is added to that
        // network.
        ElectricalNetwork network = positive.getNetwork();
        if (network == null) {
            detach();
            return;
        }

        // Rebuild when nothing is attached yet, when either terminal object was replaced, or when
        // the coupling's network is no longer the positive terminal's. Otherwise the coupling is
        // kept and only its voltage is updated.
        if (coupling == null
                || positiveNode != positive
                || negativeNode != negative
                || coupling.getNetwork() != network) {
            // The old coupling is removed before the new one is added, so the terminals never
            // carry two sources from this card at once.
            detach();
            coupling = new ProvidedVoltageSourceCoupling(positive, negative, INTERNAL_RESISTANCE);
            positiveNode = positive;
            negativeNode = negative;
            network.addNode(coupling);
        }
        // The voltage is set on every refresh, whether the coupling is new or reused, so it always
        // matches the latest outputVoltage.
        coupling.setVoltage(outputVoltage);
    }

    /**
     * Calling this twice does no harm; with no coupling it only clears the terminal references. A
     * RuntimeException during removal is logged at debug level and swallowed, so the fields are
     * still cleared.
     */
    public void detach() {
        if (coupling != null) {
            try {
                ElectricalNetwork network = coupling.getNetwork();
                if (network != null) {
                    network.removeNode(coupling);
                }
            } catch (RuntimeException exception) {
                PowerGridOC.LOGGER.debug("Failed to remove creative voltage source from electrical network", exception);
            }
            coupling = null;
        }
        positiveNode = null;
        negativeNode = null;
    }

    /**
     * Applies a new voltage right away instead of waiting for the next update. markChanged runs
     * even on the client or with no level, so the host is always flagged as changed.
     */
    private void applyVoltage() {
        Level level = host.getEnvironmentLevel();
        if (level != null && !level.isClientSide) {
            VoltageSourceTracker.heartbeat(this, serverTick(level));
            refresh(level);
        }
        host.markChanged();
    }

    @Callback(value = "setVoltage", doc = "Sets the voltage (V) applied to the grid through the attached device connector.")
    public Object[] setVoltage(Context context, Arguments arguments) {
        double value = arguments.checkDouble(0);
        // Rejects NaN and infinite values before they are stored and passed into the grid.
        if (!Double.isFinite(value)) {
            throw new IllegalArgumentException("voltage must be a finite number");
        }
        this.outputVoltage = (float) value;
        applyVoltage();
        // Returns the stored float widened back to double; for example, 0.1 comes back as
        // 0.10000000149011612.
        return new Object[]{(double) outputVoltage};
    }

    @Callback(value = "getVoltage", doc = "Returns the voltage (V) this card is configured to apply.")
    public Object[] getVoltage(Context context, Arguments arguments) {
        return new Object[]{(double) outputVoltage};
    }

    @Callback(value = "getActualVoltage", doc = "Returns the voltage (V) currently measured across the attached device connector's terminals.")
    public Object[] getActualVoltage(Context context, Arguments arguments) {
        // Measures the connector's terminals directly rather than reading outputVoltage, and
        // returns 0.0 when there is no level or no connector.
        Level level = host.getEnvironmentLevel();
        if (level == null) {
            return new Object[]{0.0};
        }
        ConnectorLink.Connected connected = ConnectorLink.find(level, hostPos());
        if (connected == null) {
            return new Object[]{0.0};
        }
        return new Object[]{ConnectorLink.measureVoltage(connected.connector())};
    }

    @Callback(value = "isConnected", doc = "Returns true if a Create: Power Grid device connector is attached to this computer.")
    public Object[] isConnected(Context context, Arguments arguments) {
        Level level = host.getEnvironmentLevel();
        return new Object[]{level != null && ConnectorLink.find(level, hostPos()) != null};
    }

    @Override
    public void loadData(DataComponentHolder holder) throws UnrecoverablePersistanceException {
        super.loadData(holder);
        // An absent or non-finite stored value is ignored, so the current voltage is kept (0 on a
        // fresh card).
        Float stored = holder.get(ModDataComponents.OUTPUT_VOLTAGE.get());
        if (stored != null && Float.isFinite(stored)) {
            this.outputVoltage = stored;
        }
    }

    @Override
    public void saveData(MutableDataComponentHolder holder) {
        super.saveData(holder);
        // The current voltage is always written, so a card saved before any setVoltage stores 0.
        holder.set(ModDataComponents.OUTPUT_VOLTAGE.get(), outputVoltage);
    }

    @Override
    public Map<String, String> getDeviceInfo() {
        return Map.of(
                "description", "Create: Power Grid creative voltage source",
                "vendor", "ExampleMods",
                "product", "Creative Voltage Source Card"
        );
    }
}
