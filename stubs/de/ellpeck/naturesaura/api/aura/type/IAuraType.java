// Working replacement of Nature's Aura's aura type: one per dimension, with a colour.
package de.ellpeck.naturesaura.api.aura.type;

import de.ellpeck.naturesaura.api.NaturesAuraAPI;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public interface IAuraType {
    static IAuraType forLevel(Level level) {
        return NaturesAuraAPI.AURA_TYPES.stream().filter(type -> type.dimension().equals(level.dimension()))
                .findFirst().orElse(NaturesAuraAPI.TYPE_OVERWORLD);
    }

    ResourceLocation dimension();

    int getColor();

    record Basic(ResourceLocation dimension, int getColor) implements IAuraType {
    }
}
