// Stand-in for OpenComputers' item driver interface.
package li.cil.oc.api.driver;

import li.cil.oc.api.network.EnvironmentHost;
import li.cil.oc.api.network.ManagedEnvironment;

import net.minecraft.world.item.ItemStack;

public interface DriverItem {
    boolean worksWith(ItemStack stack);

    ManagedEnvironment createEnvironment(ItemStack stack, EnvironmentHost host);

    String slot(ItemStack stack);

    int tier(ItemStack stack);
}
