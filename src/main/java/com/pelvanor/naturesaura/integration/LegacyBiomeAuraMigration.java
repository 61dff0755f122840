/*
 * On server chunk loads, removes a legacy marker attachment from the chunk. When that marker was
 * true, it also takes back a legacy aura bonus from the Nature's Aura drain spot at the chunk's
 * surface centre. Because the marker is removed, later loads of the same chunk return early.
 */
package com.pelvanor.naturesaura.integration;

import com.pelvanor.naturesaura.registry.LegacyAttachments;

import de.ellpeck.naturesaura.api.NaturesAuraAPI;
import de.ellpeck.naturesaura.api.aura.chunk.IAuraChunk;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.event.level.ChunkEvent;

public final class LegacyBiomeAuraMigration {
    private static final int LEGACY_AURA_BONUS = 125_000;

    private LegacyBiomeAuraMigration() {
    }

    public static void onChunkLoad(ChunkEvent.Load event) {
        if (!(event.getLevel() instanceof ServerLevel) || !(event.getChunk() instanceof LevelChunk chunk)) {
            return;
        }

        AttachmentType<Boolean> legacyMarker = LegacyAttachments.BIOME_AURA_INITIALIZED.get();
        if (!chunk.hasData(legacyMarker)) {
            // Without the legacy marker there is nothing to migrate.
            return;
        }

        // removeData returns the marker's old value; a false or null marker is still removed but
        // nothing is drained.
        boolean initialized = Boolean.TRUE.equals(chunk.removeData(legacyMarker));
        if (initialized) {
            removeLegacyAuraSpot(chunk);
        }
        // Marks the chunk dirty so the removed marker and any drain are saved.
        chunk.setUnsaved(true);
    }

    private static void removeLegacyAuraSpot(LevelChunk chunk) {
        int centerX = chunk.getPos().getMiddleBlockX();
        int centerZ = chunk.getPos().getMiddleBlockZ();
        int surfaceY = chunk.getHeight(Heightmap.Types.WORLD_SURFACE, centerX, centerZ);
        BlockPos auraPos = new BlockPos(centerX, surfaceY, centerZ);

        // Drain no more than the legacy bonus from the spot at the chunk's surface centre.
        IAuraChunk auraChunk = chunk.getData(NaturesAuraAPI.AURA_CHUNK_ATTACHMENT);
        int storedAura = auraChunk.getDrainSpot(auraPos);
        // Only a positive stored value is drained, capped at 125,000. A spot holding 90,000 loses
        // 90,000, and one holding 300,000 loses 125,000.
        if (storedAura > 0) {
            auraChunk.drainAura(auraPos, Math.min(storedAura, LEGACY_AURA_BONUS), false, false);
        }
    }
}
