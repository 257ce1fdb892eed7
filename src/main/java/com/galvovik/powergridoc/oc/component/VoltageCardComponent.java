/*
 * Read-only OpenComputers component that reports on the Power Grid device connector beside its
 * host computer. Every callback looks the connector up again through findConnector, so nothing is
 * cached or saved and each result reflects the world at call time. With no level or no connector,
 * getVoltage returns 0.0, isConnected returns false and getSide returns nil.
 */
package com.galvovik.powergridoc.oc.component;

import com.galvovik.powergridoc.powergrid.ConnectorLink;

import java.util.Map;

import li.cil.oc.api.Network;
import li.cil.oc.api.driver.DeviceInfo;
import li.cil.oc.api.machine.Arguments;
import li.cil.oc.api.machine.Callback;
import li.cil.oc.api.machine.Context;
import li.cil.oc.api.network.EnvironmentHost;
import li.cil.oc.api.network.Visibility;
import li.cil.oc.api.prefab.AbstractManagedEnvironment;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class VoltageCardComponent extends AbstractManagedEnvironment implements DeviceInfo {

    public static final String COMPONENT_NAME = "powergrid_voltage";

    private final EnvironmentHost host;

    public VoltageCardComponent(EnvironmentHost host) {
        this.host = host;
        // The node is created with network visibility and registered under COMPONENT_NAME, the
        // name a machine uses to reach this card's callbacks.
        setNode(Network.newNode(this, Visibility.Network)
                .withComponent(COMPONENT_NAME)
                .create());
    }

    private BlockPos hostPos() {
        // Floors the host's double coordinates to the block that contains them, matching the
        // creative card's lookup.
        return BlockPos.containing(host.xPosition(), host.yPosition(), host.zPosition());
    }

    @Nullable
    private ConnectorLink.Connected findConnector() {
        Level level = host.getEnvironmentLevel();
        if (level == null) {
            return null;
        }
        return ConnectorLink.find(level, hostPos());
    }

    @Callback(value = "getVoltage", doc = "Returns the voltage (V) measured across the device connector attached to this computer. Returns 0 when no connector is attached.")
    public Object[] getVoltage(Context context, Arguments arguments) {
        ConnectorLink.Connected connected = findConnector();
        if (connected == null) {
            return new Object[]{0.0};
        }
        return new Object[]{ConnectorLink.measureVoltage(connected.connector())};
    }

    @Callback(value = "isConnected", doc = "Returns true if a Create: Power Grid device connector is attached to this computer.")
    public Object[] isConnected(Context context, Arguments arguments) {
        return new Object[]{findConnector() != null};
    }

    @Callback(value = "getSide", doc = "Returns the side of the computer the device connector is attached to, or nil if there is none.")
    public Object[] getSide(Context context, Arguments arguments) {
        ConnectorLink.Connected connected = findConnector();
        if (connected == null) {
            // A one-element array holding null reaches the Lua caller as nil.
            return new Object[]{null};
        }
        // getSerializedName gives the lowercase direction name, such as "north" or "up".
        return new Object[]{connected.side().getSerializedName()};
    }

    @Override
    public Map<String, String> getDeviceInfo() {
        return Map.of(
                "description", "Create: Power Grid voltage sensor",
                "vendor", "ExampleMods",
                "product", "Voltage Card"
        );
    }
}
