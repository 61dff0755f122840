// Working replacement of Nature's Aura's client config: which side its bars go on (0 left, 1 right).
package de.ellpeck.naturesaura;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class ModConfig {
    public static final ModConfigSpec.ConfigValue<Integer> cacheBarLocation = new ModConfigSpec.ConfigValue<>(0);
    public static final ModConfigSpec.ConfigValue<Integer> auraBarLocation = new ModConfigSpec.ConfigValue<>(0);
}
