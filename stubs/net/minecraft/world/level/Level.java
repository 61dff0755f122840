// Stand-in for Minecraft's Level: its side, dimension and loaded chunks, each with one biome.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.LevelChunk;

public class Level {
    private final boolean clientSide;
    private final ResourceLocation dimension;
    private final Map<ChunkPos, LevelChunk> chunks = new HashMap<>();

    public Level(boolean clientSide, ResourceLocation dimension) {
        this.clientSide = clientSide;
        this.dimension = dimension;
    }

    public boolean isClientSide() { return clientSide; }
    public ResourceLocation dimension() { return dimension; }

    public LevelChunk addChunk(LevelChunk chunk) {
        chunks.put(chunk.getPos(), chunk);
        return chunk;
    }

    public boolean hasChunk(int x, int z) { return chunks.containsKey(new ChunkPos(x, z)); }
    public LevelChunk getChunk(int x, int z) { return chunks.get(new ChunkPos(x, z)); }
    public boolean isLoaded(BlockPos pos) { return hasChunk(pos.x() >> 4, pos.z() >> 4); }
    /**
     * One biome per chunk here, and an unloaded chunk gives a NullPointerException; Minecraft
     * resolves biomes per position.
     */
    public Holder<Biome> getBiome(BlockPos pos) { return getChunk(pos.x() >> 4, pos.z() >> 4).biome; }
}
