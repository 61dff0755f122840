// Stand-in for NeoForge's ModConfigSpec: a config value holds its default.
package net.neoforged.neoforge.common;

public class ModConfigSpec {
    public record ConfigValue<T>(T get) {
    }
}
