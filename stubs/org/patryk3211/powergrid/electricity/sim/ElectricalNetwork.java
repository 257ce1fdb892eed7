// Stand-in for Power Grid's electrical network: floating nodes rest at 0 V unless a source drives them.
package org.patryk3211.powergrid.electricity.sim;

import java.util.LinkedHashSet;
import java.util.Set;

import org.patryk3211.powergrid.electricity.sim.node.INode;
import org.patryk3211.powergrid.electricity.sim.node.OwnedFloatingNode;
import org.patryk3211.powergrid.electricity.sim.node.ProvidedVoltageSourceCoupling;

public class ElectricalNetwork {
    private final Set<INode> nodes = new LinkedHashSet<>();

    public void addNode(INode node) {
        nodes.add(node);
        node.setNetwork(this);
        calculate();
    }

    public void removeNode(INode node) {
        if (nodes.remove(node)) {
            node.setNetwork(null);
        }
        calculate();
    }

    public void calculate() {
        for (INode node : nodes) {
            if (node instanceof OwnedFloatingNode floating) {
                floating.setVoltage(0);
            }
        }
        for (INode node : nodes) {
            if (node instanceof ProvidedVoltageSourceCoupling source) {
                source.drive();
            }
        }
    }
}
