// Stand-in for Power Grid's ElectricBehaviour: the terminal nodes of an electric block.
package org.patryk3211.powergrid.electricity.base;

import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.patryk3211.powergrid.electricity.sim.node.OwnedFloatingNode;

public class ElectricBehaviour {
    private final List<OwnedFloatingNode> terminals;

    public ElectricBehaviour(OwnedFloatingNode... terminals) {
        this.terminals = List.of(terminals);
    }

    public boolean hasTerminal(int index) {
        return index >= 0 && index < terminals.size();
    }

    @Nullable
    public OwnedFloatingNode getTerminal(int index) {
        return terminals.get(index);
    }
}
