// Stand-in for OpenComputers' Tiered.
package li.cil.oc.api.internal;

public interface Tiered {
    int tier();
}
