// Stand-in for Power Grid's floating node: a terminal whose voltage the network sets.
package org.patryk3211.powergrid.electricity.sim.node;

import org.jetbrains.annotations.Nullable;
import org.patryk3211.powergrid.electricity.sim.ElectricalNetwork;

public class OwnedFloatingNode implements INode {
    private float voltage;
    @Nullable
    private ElectricalNetwork network;

    public float getVoltage() {
        return voltage;
    }

    public void setVoltage(float voltage) {
        this.voltage = voltage;
    }

    @Override
    @Nullable
    public ElectricalNetwork getNetwork() {
        return network;
    }

    @Override
    public void setNetwork(@Nullable ElectricalNetwork network) {
        this.network = network;
    }
}
