// Stand-in for OpenComputers' internal Case host.
package li.cil.oc.api.internal;

import li.cil.oc.api.network.EnvironmentHost;

public interface Case extends EnvironmentHost, Tiered {
}
