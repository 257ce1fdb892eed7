// Stand-in for OpenComputers' machine Context.
package li.cil.oc.api.machine;

public interface Context {
}
