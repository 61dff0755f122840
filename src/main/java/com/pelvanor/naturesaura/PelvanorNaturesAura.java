/*
 * Wires the mod's handlers into NeoForge when the mod is constructed. Attachment registration and
 * setup work go on the mod's own event bus, while the chunk-load, equipment-change and login
 * handlers go on the game-wide bus.
 */
package com.pelvanor.naturesaura;

import com.pelvanor.naturesaura.integration.LegacyBiomeAuraMigration;
import com.pelvanor.naturesaura.integration.LegacyGearEpMigration;
import com.pelvanor.naturesaura.integration.PelvanorOreIntegration;
import com.pelvanor.naturesaura.registry.LegacyAttachments;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

@Mod(PelvanorNaturesAura.MOD_ID)
public final class PelvanorNaturesAura {
    public static final String MOD_ID = "pelvanor_naturesaura";

    public PelvanorNaturesAura(ModContainer modContainer) {
        LegacyAttachments.register(modContainer.getEventBus());
        // This is a lifecycle event on the mod bus; the ore handler itself checks whether Pelvanor
        // is loaded.
        modContainer.getEventBus().addListener(PelvanorOreIntegration::onCommonSetup);
        NeoForge.EVENT_BUS.addListener(LegacyBiomeAuraMigration::onChunkLoad);
        NeoForge.EVENT_BUS.addListener(LegacyGearEpMigration::onEquipmentChange);
        NeoForge.EVENT_BUS.addListener(LegacyGearEpMigration::onPlayerLoggedIn);
    }
}
