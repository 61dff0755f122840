// Working replacement of Nature's Aura's weighted ore entry: an ore tag and its weight.
package de.ellpeck.naturesaura.api.misc;

import net.minecraft.resources.ResourceLocation;

public class WeightedOre {
    public final ResourceLocation tag;
    public final int weight;

    public WeightedOre(ResourceLocation tag, int weight) {
        this.tag = tag;
        this.weight = weight;
    }

    public String toString() { return tag + " x" + weight; }
}
