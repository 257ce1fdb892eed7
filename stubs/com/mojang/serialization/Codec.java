// Stand-in for DataFixerUpper's Codec: a marker; the stand-in game keeps components in memory.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Float> FLOAT = new Codec<>() {};
}
