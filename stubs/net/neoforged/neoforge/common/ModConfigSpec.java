// Stand-in for NeoForge's ModConfigSpec: a config value holds its default.
package net.neoforged.neoforge.common;

public class ModConfigSpec {
    public static class ConfigValue<T> {
        private final T value;

        public ConfigValue(T value) { this.value = value; }
        public T get() { return value; }
    }
}
