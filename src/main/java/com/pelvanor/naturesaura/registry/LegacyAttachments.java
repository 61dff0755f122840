/*
 * Registers one boolean attachment type, biome_aura_initialized, in the pelvanor_naturesaura
 * namespace, defaulting to false and stored with Codec.BOOL.
 */
package com.pelvanor.naturesaura.registry;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class LegacyAttachments {
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "pelvanor_naturesaura");

    /**
     * The second serialize argument decides whether a value is written, so only true is saved and
     * a missing entry loads as the false default.
     */
    public static final Supplier<AttachmentType<Boolean>> BIOME_AURA_INITIALIZED =
            ATTACHMENT_TYPES.register("biome_aura_initialized", () -> AttachmentType
                    .builder(() -> false)
                    .serialize(Codec.BOOL, initialized -> initialized)
                    .build());

    private LegacyAttachments() {}

    /**
     * Must be called with the mod event bus; until then the supplier above cannot resolve.
     */
    public static void register(IEventBus modBus) {
        ATTACHMENT_TYPES.register(modBus);
    }
}
