/*
 * Post-processes three aura queries in InternalHooks by passing each returned aura value through
 * BiomeAuraResolver.adjustAura with the query's level and centre position. The radius is not
 * passed on, and in the combined query only the aura half of the pair is changed. Each hook must
 * match once or loading fails.
 */
package com.pelvanor.naturesaura.mixin;

import com.pelvanor.naturesaura.integration.BiomeAuraResolver;

import de.ellpeck.naturesaura.InternalHooks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.apache.commons.lang3.tuple.Pair;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = InternalHooks.class, remap = false)
abstract class InternalHooksMixin {

    @Inject(method = "getAuraInArea(Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;I)I",
            at = @At("RETURN"), cancellable = true, require = 1)
    private void pelvanorNaturesAura$adjustAuraInArea(Level level, BlockPos pos, int radius,
            CallbackInfoReturnable<Integer> callback) {
        // A RETURN injection runs at every return point, so the adjusted value replaces whatever
        // the original method computed.
        callback.setReturnValue(BiomeAuraResolver.adjustAura(level, pos, callback.getReturnValue()));
    }

    @Inject(method = "getAuraAndSpotAmountInArea(Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;I)Lorg/apache/commons/lang3/tuple/Pair;",
            at = @At("RETURN"), cancellable = true, require = 1)
    private void pelvanorNaturesAura$adjustAuraAndSpotAmountInArea(Level level, BlockPos pos, int radius,
            CallbackInfoReturnable<Pair<Integer, Integer>> callback) {
        // The right element is copied unchanged into a new pair; only the left value goes through
        // adjustAura.
        Pair<Integer, Integer> result = callback.getReturnValue();
        callback.setReturnValue(Pair.of(
                BiomeAuraResolver.adjustAura(level, pos, result.getLeft()),
                result.getRight()));
    }

    @Inject(method = "triangulateAuraInArea(Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;I)I",
            at = @At("RETURN"), cancellable = true, require = 1)
    private void pelvanorNaturesAura$adjustTriangulatedAuraInArea(Level level, BlockPos pos, int radius,
            CallbackInfoReturnable<Integer> callback) {
        callback.setReturnValue(BiomeAuraResolver.adjustAura(level, pos, callback.getReturnValue()));
    }
}
