// Stand-in for OpenComputers' DriverItem prefab.
package li.cil.oc.api.prefab;

import net.minecraft.world.item.ItemStack;

public abstract class DriverItem implements li.cil.oc.api.driver.DriverItem {
    protected final ItemStack[] items;

    /**
     * OpenComputers' prefab implements worksWith by matching stacks against these items; this stub
     * leaves worksWith to subclasses.
     */
    protected DriverItem(ItemStack... items) {
        this.items = items;
    }
}
