// Stand-in for OpenComputers' DeviceInfo.
package li.cil.oc.api.driver;

import java.util.Map;

public interface DeviceInfo {
    Map<String, String> getDeviceInfo();
}
