// Stand-in for NeoForge's AttachmentType (its own builder here): makes a holder's default value; the codec is not used here.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;

import java.util.function.Predicate;
import java.util.function.Supplier;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;

    private AttachmentType(Supplier<T> defaultValue) {
        this.defaultValue = defaultValue;
    }

    public static <T> AttachmentType<T> builder(Supplier<T> defaultValue) { return new AttachmentType<>(defaultValue); }
    public AttachmentType<T> serialize(Codec<T> codec, Predicate<? super T> shouldSerialize) { return this; }
    public AttachmentType<T> build() { return this; }
    public T createDefault() { return defaultValue.get(); }
}
