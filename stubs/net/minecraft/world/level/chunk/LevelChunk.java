// Stand-in for Minecraft's LevelChunk: position, biome, surface height, attachments and the unsaved flag.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.neoforge.attachment.AttachmentType;

@SuppressWarnings("unchecked")
public class LevelChunk extends ChunkAccess {
    public final Holder<Biome> biome;
    private final ChunkPos pos;
    private final int surfaceY;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private boolean unsaved;

    public LevelChunk(ChunkPos pos, Holder<Biome> biome, int surfaceY) {
        this.pos = pos;
        this.biome = biome;
        this.surfaceY = surfaceY;
    }

    public ChunkPos getPos() { return pos; }
    /**
     * Same height for every column and kind, unlike Minecraft, which reads the named heightmap at
     * x, z.
     */
    public int getHeight(Heightmap.Types type, int x, int z) { return surfaceY; }
    public boolean hasData(AttachmentType<?> type) { return attachments.containsKey(type); }
    public <T> T getData(AttachmentType<T> type) { return (T) attachments.computeIfAbsent(type, AttachmentType::createDefault); }
    public <T> T setData(AttachmentType<T> type, T value) { return (T) attachments.put(type, value); }
    public <T> T removeData(AttachmentType<T> type) { return (T) attachments.remove(type); }
    public void setUnsaved(boolean unsaved) { this.unsaved = unsaved; }
    public boolean isUnsaved() { return unsaved; }
}
