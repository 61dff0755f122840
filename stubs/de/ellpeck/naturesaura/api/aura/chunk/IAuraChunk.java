// Working replacement of Nature's Aura's chunk aura: spots where aura was stored (+) or drained (-).
package de.ellpeck.naturesaura.api.aura.chunk;

import de.ellpeck.naturesaura.api.NaturesAuraAPI;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface IAuraChunk {
    static int triangulateAuraInArea(Level level, BlockPos pos, int radius) { return NaturesAuraAPI.instance().triangulateAuraInArea(level, pos, radius); }

    int getDrainSpot(BlockPos pos);

    int drainAura(BlockPos pos, int amount, boolean aimForZero, boolean simulate);

    int storeAura(BlockPos pos, int amount);

    Map<BlockPos, Integer> getDrainSpots();
}
