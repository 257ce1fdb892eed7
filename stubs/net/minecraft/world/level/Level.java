// Stand-in for Minecraft's Level: block entities by position, every chunk loaded.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.capabilities.BlockCapability;

import org.jetbrains.annotations.Nullable;

public class Level {
    public final boolean isClientSide;
    @Nullable
    private final MinecraftServer server;
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public Level(boolean isClientSide, @Nullable MinecraftServer server) {
        this.isClientSide = isClientSide;
        this.server = server;
    }

    @Nullable
    public MinecraftServer getServer() {
        return server;
    }

    public boolean hasChunkAt(BlockPos pos) {
        // Always true here, while the game answers true only for loaded chunks.
        return true;
    }

    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        blockEntities.put(blockEntity.getBlockPos(), blockEntity);
    }

    public void removeBlockEntity(BlockPos pos) {
        blockEntities.remove(pos);
    }

    @Nullable
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, @Nullable C context) {
        BlockEntity blockEntity = getBlockEntity(pos);
        // With no block entity the state is null here, while the game passes the block's own
        // state.
        return capability.getCapability(this, pos, blockEntity == null ? null : blockEntity.getBlockState(), blockEntity, context);
    }
}
