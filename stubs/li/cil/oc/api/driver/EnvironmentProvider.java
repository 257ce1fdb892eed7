// Stand-in for OpenComputers' EnvironmentProvider.
package li.cil.oc.api.driver;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public interface EnvironmentProvider {
    @Nullable
    Class<?> getEnvironment(ItemStack stack);
}
