// Stand-in for NeoForge's chunk events.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.neoforged.bus.api.Event;

public class ChunkEvent {
    /**
     * Unlike NeoForge's Load event, this one has no isNewChunk flag.
     */
    public static class Load extends Event {
        private final ChunkAccess chunk;
        private final Level level;

        public Load(ChunkAccess chunk, Level level) {
            this.chunk = chunk;
            this.level = level;
        }

        public ChunkAccess getChunk() { return chunk; }
        public Level getLevel() { return level; }
    }
}
