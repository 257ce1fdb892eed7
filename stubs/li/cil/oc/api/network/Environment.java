// Stand-in for OpenComputers' Environment.
package li.cil.oc.api.network;

public interface Environment {
    Node node();
}
