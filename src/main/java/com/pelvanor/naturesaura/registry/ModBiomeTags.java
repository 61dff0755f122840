/*
 * Declares six biome TagKey constants, created once when the class loads and compared by their
 * registry and location.
 */
package com.pelvanor.naturesaura.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

/**
 * Biome tag keys in the pelvanor_naturesaura namespace. They only name the tags; which biomes
 * belong comes from data pack tag files, whose paths must match these strings exactly.
 */
public final class ModBiomeTags {
    /**
     * A key by itself defines no members; if no tag file exists for this path, the tag is empty
     * and checks against it match nothing.
     */
    public static final TagKey<Biome> AURA_RICH = TagKey.create(Registries.BIOME,
            ResourceLocation.fromNamespaceAndPath("pelvanor_naturesaura", "aura_rich"));
    public static final TagKey<Biome> AURA_DRY = TagKey.create(Registries.BIOME,
            ResourceLocation.fromNamespaceAndPath("pelvanor_naturesaura", "aura_dry"));
    public static final TagKey<Biome> AURA_BARREN = TagKey.create(Registries.BIOME,
            ResourceLocation.fromNamespaceAndPath("pelvanor_naturesaura", "aura_barren"));
    public static final TagKey<Biome> AURA_TAINTED = TagKey.create(Registries.BIOME,
            ResourceLocation.fromNamespaceAndPath("pelvanor_naturesaura", "aura_tainted"));
    /**
     * The two underworld keys follow the same aura_ prefix; the path string, not the field name,
     * is what tag files and callers resolve.
     */
    public static final TagKey<Biome> AURA_UNDERWORLD_SPIKES = TagKey.create(Registries.BIOME,
            ResourceLocation.fromNamespaceAndPath("pelvanor_naturesaura", "aura_underworld_spikes"));
    public static final TagKey<Biome> AURA_UNDERWORLD_RED_SANDS = TagKey.create(Registries.BIOME,
            ResourceLocation.fromNamespaceAndPath("pelvanor_naturesaura", "aura_underworld_red_sands"));

    /**
     * The private constructor keeps the class a pure holder of constants.
     */
    private ModBiomeTags() {}
}
