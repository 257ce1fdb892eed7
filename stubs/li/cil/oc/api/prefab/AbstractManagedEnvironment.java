// Stand-in for OpenComputers' AbstractManagedEnvironment prefab.
package li.cil.oc.api.prefab;

import li.cil.oc.api.network.ManagedEnvironment;
import li.cil.oc.api.network.Node;

import net.minecraft.core.component.DataComponentHolder;
import net.neoforged.neoforge.common.MutableDataComponentHolder;

public abstract class AbstractManagedEnvironment implements ManagedEnvironment {
    private Node node;

    @Override
    public Node node() {
        return node;
    }

    protected void setNode(Node node) {
        this.node = node;
    }

    @Override
    public boolean canUpdate() {
        return false;
    }

    @Override
    public void update() {
    }

    @Override
    public void loadData(DataComponentHolder holder) {
    }

    @Override
    public void saveData(MutableDataComponentHolder holder) {
    }
}
