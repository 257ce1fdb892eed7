// Stand-in for OpenComputers' Component node: a node that machines reach by name.
package li.cil.oc.api.network;

public interface Component extends Node {
    String name();
}
