// Stand-in for Power Grid's voltage source coupling between two nodes.
package org.patryk3211.powergrid.electricity.sim.node;

import org.jetbrains.annotations.Nullable;
import org.patryk3211.powergrid.electricity.sim.ElectricalNetwork;

public class ProvidedVoltageSourceCoupling implements INode {
    private final OwnedFloatingNode positive;
    private final OwnedFloatingNode negative;
    private float voltage;
    @Nullable
    private ElectricalNetwork network;

    /** With no load on the network no current flows, so the internal resistance drops no voltage. */
    public ProvidedVoltageSourceCoupling(OwnedFloatingNode positive, OwnedFloatingNode negative, float resistance) {
        this.positive = positive;
        this.negative = negative;
    }

    public void setVoltage(float voltage) {
        this.voltage = voltage;
        if (network != null) {
            network.calculate();
        }
    }

    /** Holds the positive node at the source's voltage above the negative one. */
    public void drive() {
        positive.setVoltage(negative.getVoltage() + voltage);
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
