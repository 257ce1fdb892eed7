// Stand-in for Minecraft's StreamCodec: a marker; the stand-in game sends nothing over a network.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
}
