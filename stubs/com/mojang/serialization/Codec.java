// Stand-in for Mojang's DataFixerUpper Codec: only names the codec an attachment is saved with.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Boolean> BOOL = new Codec<>() {};
}
