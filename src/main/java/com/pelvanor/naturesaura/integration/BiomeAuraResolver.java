/*
 * Shifts an aura reading by an offset that depends on the biome. The biome's tag picks a base
 * value, and the difference between that base and a neutral 1,000,000 is added to the given aura.
 * Unloaded positions, and biomes with none of the listed tags, leave the reading unchanged.
 */
package com.pelvanor.naturesaura.integration;

import com.pelvanor.naturesaura.registry.ModBiomeTags;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public final class BiomeAuraResolver {
    public static final int RICH_AURA_BASE = 1_350_000;
    public static final int DRY_AURA_BASE = 850_000;
    public static final int BARREN_AURA_BASE = 750_000;
    public static final int TAINTED_AURA_BASE = 700_000;
    public static final int UNDERWORLD_SPIKES_AURA_BASE = 800_000;
    public static final int UNDERWORLD_RED_SANDS_AURA_BASE = 900_000;

    private BiomeAuraResolver() {
    }

    public static int adjustAura(Level level, BlockPos pos, int aura) {
        if (!level.isLoaded(pos)) {
            return aura;
        }

        int biomeBaseAura = getBiomeBaseAura(level, pos);
        if (biomeBaseAura == 1_000_000) {
            return aura;
        }

        // The sum is computed as a long and clamped to the int range, so extreme readings saturate
        // instead of wrapping. In a dry biome, 1,200,000 becomes 1,200,000 + 850,000 - 1,000,000 =
        // 1,050,000.
        long adjustedAura = (long) aura + biomeBaseAura - 1_000_000L;
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, adjustedAura));
    }

    private static int getBiomeBaseAura(Level level, BlockPos pos) {
        // Tags are checked in this order and the first match wins, so a biome with several aura
        // tags gets the base of the earliest one.
        Holder<Biome> biome = level.getBiome(pos);
        if (biome.is(ModBiomeTags.AURA_RICH)) {
            return RICH_AURA_BASE;
        }
        if (biome.is(ModBiomeTags.AURA_DRY)) {
            return DRY_AURA_BASE;
        }
        if (biome.is(ModBiomeTags.AURA_BARREN)) {
            return BARREN_AURA_BASE;
        }
        if (biome.is(ModBiomeTags.AURA_TAINTED)) {
            return TAINTED_AURA_BASE;
        }
        if (biome.is(ModBiomeTags.AURA_UNDERWORLD_SPIKES)) {
            return UNDERWORLD_SPIKES_AURA_BASE;
        }
        if (biome.is(ModBiomeTags.AURA_UNDERWORLD_RED_SANDS)) {
            return UNDERWORLD_RED_SANDS_AURA_BASE;
        }
        return 1_000_000;
    }
}
