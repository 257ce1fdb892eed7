// Stand-in for OpenComputers' Driver registry: keeps item drivers and environment providers.
package li.cil.oc.api;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import li.cil.oc.api.driver.DriverItem;
import li.cil.oc.api.driver.EnvironmentProvider;
import li.cil.oc.api.driver.item.HostAware;
import li.cil.oc.api.network.EnvironmentHost;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public final class Driver {
    private static final List<DriverItem> ITEM_DRIVERS = new ArrayList<>();
    private static final List<EnvironmentProvider> PROVIDERS = new ArrayList<>();

    /**
     * Drivers are accepted at any time here, while OpenComputers refuses drivers registered after
     * its init phase.
     */
    public static void add(DriverItem driver) {
        ITEM_DRIVERS.add(driver);
    }

    public static void add(EnvironmentProvider provider) {
        PROVIDERS.add(provider);
    }

    /** The first driver that takes the stack in that kind of host; a HostAware driver is asked with the host. */
    @Nullable
    public static DriverItem driverFor(ItemStack stack, Class<? extends EnvironmentHost> host) {
        for (DriverItem driver : ITEM_DRIVERS) {
            if (driver instanceof HostAware hostAware ? hostAware.worksWith(stack, host) : driver.worksWith(stack)) {
                return driver;
            }
        }
        return null;
    }

    public static Set<Class<?>> environmentsFor(ItemStack stack) {
        Set<Class<?>> environments = new LinkedHashSet<>();
        for (EnvironmentProvider provider : PROVIDERS) {
            Class<?> environment = provider.getEnvironment(stack);
            if (environment != null) {
                environments.add(environment);
            }
        }
        return environments;
    }

    private Driver() {}
}
