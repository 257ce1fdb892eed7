// Stand-in for OpenComputers' network Node.
package li.cil.oc.api.network;

public interface Node {
}
