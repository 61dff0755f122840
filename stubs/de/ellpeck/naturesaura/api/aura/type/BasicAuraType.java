// Working replacement of Nature's Aura's basic aura type.
package de.ellpeck.naturesaura.api.aura.type;

import net.minecraft.resources.ResourceLocation;

public record BasicAuraType(ResourceLocation dimension, int color) implements IAuraType {
    public int getColor() { return color; }
}
