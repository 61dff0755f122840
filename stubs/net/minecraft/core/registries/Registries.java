// Stand-in for Minecraft's Registries: the registry keys named here.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public final class Registries {
    public static final ResourceKey<Registry<Biome>> BIOME =
            new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "worldgen/biome"));
}
