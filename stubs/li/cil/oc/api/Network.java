// Stand-in for OpenComputers' Network factory: builds component nodes that carry their name.
package li.cil.oc.api;

import li.cil.oc.api.network.Builder;
import li.cil.oc.api.network.Component;
import li.cil.oc.api.network.Environment;
import li.cil.oc.api.network.Visibility;

public final class Network {
    public static Builder.NodeBuilder newNode(Environment host, Visibility reachability) {
        return name -> () -> new ComponentNode(name);
    }

    private record ComponentNode(String name) implements Component {}

    private Network() {}
}
