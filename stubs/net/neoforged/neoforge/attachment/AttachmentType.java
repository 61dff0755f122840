// Stand-in for NeoForge's AttachmentType: makes a holder's default value; the codec is not used here.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;

import java.util.function.Predicate;
import java.util.function.Supplier;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;

    private AttachmentType(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }
    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }
    public T createDefault() { return defaultValue.get(); }

    public static final class Builder<T> {
        private final Supplier<T> defaultValue;

        private Builder(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }
        public Builder<T> serialize(Codec<T> codec, Predicate<? super T> shouldSerialize) { return this; }
        public AttachmentType<T> build() { return new AttachmentType<>(defaultValue); }
    }
}
