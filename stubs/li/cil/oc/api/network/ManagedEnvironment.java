// Stand-in for OpenComputers' ManagedEnvironment.
package li.cil.oc.api.network;

import net.minecraft.core.component.DataComponentHolder;
import net.neoforged.neoforge.common.MutableDataComponentHolder;

public interface ManagedEnvironment extends Environment {
    boolean canUpdate();

    void update();

    void loadData(DataComponentHolder holder);

    void saveData(MutableDataComponentHolder holder);
}
