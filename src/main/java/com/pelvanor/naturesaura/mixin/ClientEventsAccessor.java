/*
 * Gives other code read access to three static ItemStack fields of ClientEvents (heldCache,
 * heldEye and heldOcular) through Mixin static accessors.
 */
package com.pelvanor.naturesaura.mixin;

import de.ellpeck.naturesaura.events.ClientEvents;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = ClientEvents.class, remap = false)
public interface ClientEventsAccessor {

    /**
     * Mixin swaps this body for a read of the field, so the AssertionError is reached only if the
     * accessor was never applied.
     */
    @Accessor("heldCache")
    static ItemStack pelvanorNaturesAura$getHeldCache() {
        throw new AssertionError("Mixin accessor was not applied");
    }

    @Accessor("heldEye")
    static ItemStack pelvanorNaturesAura$getHeldEye() {
        throw new AssertionError("Mixin accessor was not applied");
    }

    @Accessor("heldOcular")
    static ItemStack pelvanorNaturesAura$getHeldOcular() {
        throw new AssertionError("Mixin accessor was not applied");
    }
}
