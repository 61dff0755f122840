// Working replacement of Nature's Aura's aura chunk: the chunk's spots; a spot at zero is dropped.
package de.ellpeck.naturesaura.chunk;

import de.ellpeck.naturesaura.api.aura.chunk.IAuraChunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;

public class AuraChunk implements IAuraChunk {
    private final Map<BlockPos, Integer> spots = new HashMap<>();

    public int getDrainSpot(BlockPos pos) { return spots.getOrDefault(pos, 0); }

    public int storeAura(BlockPos pos, int amount) {
        spots.merge(pos, amount, (a, b) -> a + b == 0 ? null : a + b);
        return amount;
    }

    public int drainAura(BlockPos pos, int amount, boolean aimForZero, boolean simulate) { return simulate ? amount : -storeAura(pos, -amount); }
    public Map<BlockPos, Integer> getDrainSpots() { return spots; }
}
