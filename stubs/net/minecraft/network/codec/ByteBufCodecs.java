// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

public interface ByteBufCodecs {
    StreamCodec<Object, Float> FLOAT = new StreamCodec<>() {};
}
