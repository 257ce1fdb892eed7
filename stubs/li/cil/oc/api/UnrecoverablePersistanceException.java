// Stand-in for OpenComputers' UnrecoverablePersistanceException.
package li.cil.oc.api;

public class UnrecoverablePersistanceException extends RuntimeException {
}
