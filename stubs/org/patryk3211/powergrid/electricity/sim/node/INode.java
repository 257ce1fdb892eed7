// Stand-in for a node of Power Grid's electrical simulation.
package org.patryk3211.powergrid.electricity.sim.node;

import org.jetbrains.annotations.Nullable;
import org.patryk3211.powergrid.electricity.sim.ElectricalNetwork;

public interface INode {
    @Nullable
    ElectricalNetwork getNetwork();

    void setNetwork(@Nullable ElectricalNetwork network);
}
