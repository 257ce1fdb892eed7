// Stand-in for Minecraft's BlockEntityType: an identity that capabilities are registered for.
package net.minecraft.world.level.block.entity;

public class BlockEntityType<T extends BlockEntity> {
}
