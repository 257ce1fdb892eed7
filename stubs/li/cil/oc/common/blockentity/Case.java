// Stand-in for OpenComputers' computer case block entity.
package li.cil.oc.common.blockentity;

import li.cil.oc.api.Driver;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class Case extends BlockEntity implements li.cil.oc.api.internal.Case {
    private final int tier;

    public Case(BlockEntityType<?> type, BlockPos pos, BlockState state, int tier) {
        super(type, pos, state);
        this.tier = tier;
    }

    @Override
    public int tier() {
        return tier;
    }

    @Override
    public Level getEnvironmentLevel() {
        return getLevel();
    }

    @Override
    public double xPosition() {
        return getBlockPos().x() + 0.5;
    }

    @Override
    public double yPosition() {
        return getBlockPos().y() + 0.5;
    }

    @Override
    public double zPosition() {
        return getBlockPos().z() + 0.5;
    }

    @Override
    public void markChanged() {
    }

    /** The slot rule: an item fits when a driver takes it in a case. */
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // The slot index is ignored here, while OpenComputers' case also requires the driver's
        // slot type and tier to suit that slot.
        return Driver.driverFor(stack, getClass()) != null;
    }
}
