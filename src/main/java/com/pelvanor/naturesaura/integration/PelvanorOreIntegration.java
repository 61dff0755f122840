/*
 * When Pelvanor is loaded, adds a magic-stone ore tag with weight 100 to Nature's Aura's overworld
 * ore list during common setup. enqueueWork runs the list change on the main thread.
 */
package com.pelvanor.naturesaura.integration;

import com.pelvanor.naturesaura.PelvanorNaturesAura;

import de.ellpeck.naturesaura.api.NaturesAuraAPI;
import de.ellpeck.naturesaura.api.misc.WeightedOre;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

public final class PelvanorOreIntegration {
    private static final ResourceLocation MAGIC_STONE_ORES =
            ResourceLocation.fromNamespaceAndPath(PelvanorNaturesAura.MOD_ID, "ores/magic_stone");
    private static final int MAGIC_ORE_WEIGHT = 100;

    private PelvanorOreIntegration() {
    }

    /**
     * Only with Pelvanor loaded. enqueueWork defers the change to the main thread, after parallel
     * setup.
     */
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        if (ModList.get().isLoaded("pelvanor")) {
            event.enqueueWork(PelvanorOreIntegration::registerMagicOre);
        }
    }

    private static void registerMagicOre() {
        // Removing any existing entry for this tag first means that running this again leaves a
        // single entry rather than a duplicate.
        NaturesAuraAPI.OVERWORLD_ORES.removeIf(ore -> ore.tag.equals(MAGIC_STONE_ORES));
        NaturesAuraAPI.OVERWORLD_ORES.add(new WeightedOre(MAGIC_STONE_ORES, MAGIC_ORE_WEIGHT));
    }
}
