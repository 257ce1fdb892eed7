// Stand-in for OpenComputers' callback Arguments; the machine that calls a callback supplies them.
package li.cil.oc.api.machine;

public interface Arguments {
    double checkDouble(int index);
}
