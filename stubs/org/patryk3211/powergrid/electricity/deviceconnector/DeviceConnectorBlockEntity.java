// Stand-in for Power Grid's device connector block entity.
package org.patryk3211.powergrid.electricity.deviceconnector;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.patryk3211.powergrid.electricity.base.ElectricBehaviour;

public class DeviceConnectorBlockEntity extends BlockEntity {
    private final ElectricBehaviour behaviour;

    public DeviceConnectorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, ElectricBehaviour behaviour) {
        super(type, pos, state);
        this.behaviour = behaviour;
    }

    public ElectricBehaviour getElectricBehaviour() {
        return behaviour;
    }
}
