// Working replacement of Nature's Aura's aura queries: 1,000,000 plus the spots of the loaded chunks within the radius.
package de.ellpeck.naturesaura;

import de.ellpeck.naturesaura.api.NaturesAuraAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.apache.commons.lang3.tuple.Pair;

public class InternalHooks {
    private static final int DEFAULT_AURA = 1_000_000;

    public int getAuraInArea(Level level, BlockPos pos, int radius) { return sum(spotsInArea(level, pos, radius)); }

    public Pair<Integer, Integer> getAuraAndSpotAmountInArea(Level level, BlockPos pos, int radius) {
        List<Map.Entry<BlockPos, Integer>> spots = spotsInArea(level, pos, radius);
        return Pair.of(sum(spots), spots.size());
    }

    private static int sum(List<Map.Entry<BlockPos, Integer>> spots) { return DEFAULT_AURA + spots.stream().mapToInt(Map.Entry::getValue).sum(); }

    public int triangulateAuraInArea(Level level, BlockPos pos, int radius) {
        double aura = DEFAULT_AURA;
        for (Map.Entry<BlockPos, Integer> spot : spotsInArea(level, pos, radius)) {
            aura += spot.getValue() * (1 - spot.getKey().distance(pos) / radius);
        }
        return (int) Math.round(aura);
    }

    private static List<Map.Entry<BlockPos, Integer>> spotsInArea(Level level, BlockPos pos, int radius) {
        List<Map.Entry<BlockPos, Integer>> found = new ArrayList<>();
        for (int x = (pos.x() - radius) >> 4; x <= (pos.x() + radius) >> 4; x++) {
            for (int z = (pos.z() - radius) >> 4; z <= (pos.z() + radius) >> 4; z++) {
                if (level.hasChunk(x, z)) {
                    for (Map.Entry<BlockPos, Integer> spot : level.getChunk(x, z).getData(NaturesAuraAPI.AURA_CHUNK_ATTACHMENT).getDrainSpots().entrySet()) {
                        if (spot.getKey().distance(pos) <= radius) {
                            found.add(spot);
                        }
                    }
                }
            }
        }
        return found;
    }
}
