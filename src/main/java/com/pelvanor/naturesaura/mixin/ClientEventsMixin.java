/*
 * Rewrites the HUD drawing in ClientEvents.onOverlayRender by suppressing a heldCache check and
 * the bar textures and strings drawn after the auraBarLocation read, then moving the aura effect
 * item and its blit to a computed x. Each hook is confined by a slice between two landmarks and
 * pinned to an exact match count, so a changed target fails to load instead of patching the wrong
 * call.
 */
package com.pelvanor.naturesaura.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import de.ellpeck.naturesaura.events.ClientEvents;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Slice;

@Mixin(value = ClientEvents.class, remap = false)
abstract class ClientEventsMixin {
    /**
     * Full JVM descriptor of the target; a change to its parameter type stops every hook below
     * from matching.
     */
    private static final String OVERLAY_METHOD = "onOverlayRender(Lnet/neoforged/neoforge/client/event/RenderGuiLayerEvent$Post;)V";
    /**
     * Descriptor of Helper.renderItemInGui; its first call closes the bar-hiding slices, and
     * inside the effects slice it is the call being moved.
     */
    private static final String FIRST_EYE_ITEM_RENDER = "Lde/ellpeck/naturesaura/Helper;renderItemInGui(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/world/item/ItemStack;IIF)V";
    /**
     * The SHOWING_EFFECTS read opens the effects slice and the first enableDepthTest call closes
     * it, so the two moving hooks only see draws in that range.
     */
    private static final String SHOWING_EFFECTS_FIELD = "Lde/ellpeck/naturesaura/events/ClientEvents;SHOWING_EFFECTS:Ljava/util/Map;";
    private static final String ENABLE_DEPTH_TEST = "Lcom/mojang/blaze3d/systems/RenderSystem;enableDepthTest()V";

    private static final int HUD_BAR_THICKNESS = 6;
    private static final int HUD_BAR_GAP = 4;
    private static final int HUD_RIGHT_MARGIN = 8;
    private static final int EFFECT_ICON_WIDTH = 16;
    private static final int EFFECT_ICON_GAP = 4;

    /**
     * The slice runs from the first heldCache read to the first cacheBarLocation read, and the
     * first isEmpty() there is replaced; require and allow of 1 demand exactly one match.
     */
    @ModifyExpressionValue(method = OVERLAY_METHOD,
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;isEmpty()Z", ordinal = 0),
            slice = @Slice(from = @At(value = "FIELD", target = "Lde/ellpeck/naturesaura/events/ClientEvents;heldCache:Lnet/minecraft/world/item/ItemStack;", ordinal = 0),
                    to = @At(value = "FIELD", target = "Lde/ellpeck/naturesaura/ModConfig;cacheBarLocation:Lnet/neoforged/neoforge/common/ModConfigSpec$ConfigValue;", ordinal = 0)),
            require = 1, expect = 1, allow = 1)
    private boolean pelvanorNaturesAura$hideOriginalCacheBar(boolean original) {
        // Always answering true makes the original code treat heldCache as empty at this check,
        // whatever the field holds.
        return true;
    }

    /**
     * Exactly six blit calls must lie between the first auraBarLocation read and the first
     * renderItemInGui call; original is never invoked, so none of them draws.
     */
    @WrapOperation(method = OVERLAY_METHOD,
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;blit(Lnet/minecraft/resources/ResourceLocation;IIFFIIII)V"),
            slice = @Slice(from = @At(value = "FIELD", target = "Lde/ellpeck/naturesaura/ModConfig;auraBarLocation:Lnet/neoforged/neoforge/common/ModConfigSpec$ConfigValue;", ordinal = 0),
                    to = @At(value = "INVOKE", target = FIRST_EYE_ITEM_RENDER, ordinal = 0)),
            require = 6, expect = 6, allow = 6)
    private void pelvanorNaturesAura$hideOriginalEyeBars(GuiGraphics graphics, ResourceLocation texture, int x, int y,
                                                        float u, float v, int width, int height, int textureWidth,
                                                        int textureHeight, Operation<Void> original) {
        // Skip the original bar drawing.
    }

    /**
     * Same range as the blit hook, with exactly three drawString calls; nothing is drawn and 0
     * stands in for the call's result.
     */
    @WrapOperation(method = OVERLAY_METHOD,
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;drawString(Lnet/minecraft/client/gui/Font;Ljava/lang/String;FFIZ)I"),
            slice = @Slice(from = @At(value = "FIELD", target = "Lde/ellpeck/naturesaura/ModConfig;auraBarLocation:Lnet/neoforged/neoforge/common/ModConfigSpec$ConfigValue;", ordinal = 0),
                    to = @At(value = "INVOKE", target = FIRST_EYE_ITEM_RENDER, ordinal = 0)),
            require = 3, expect = 3, allow = 3)
    private int pelvanorNaturesAura$hideOriginalEyeText(GuiGraphics graphics, Font font, String text, float x, float y,
                                                       int color, boolean shadow, Operation<Integer> original) {
        return 0;
    }

    @WrapOperation(method = OVERLAY_METHOD,
            at = @At(value = "INVOKE", target = FIRST_EYE_ITEM_RENDER),
            slice = @Slice(from = @At(value = "FIELD", target = SHOWING_EFFECTS_FIELD),
                    to = @At(value = "INVOKE", target = ENABLE_DEPTH_TEST, ordinal = 0)),
            require = 1, expect = 1, allow = 1)
    private void pelvanorNaturesAura$moveAuraEffectItem(GuiGraphics graphics, ItemStack itemStack, int x, int y,
                                                       float scale, Operation<Void> original) {
        // Only x is replaced; y and scale keep their original values.
        original.call(graphics, itemStack, pelvanorNaturesAura$getEffectIconX(), y, scale);
    }

    /**
     * The single blit in the effects slice gets the same x as the item render, so the two stay
     * aligned.
     */
    @WrapOperation(method = OVERLAY_METHOD,
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;blit(Lnet/minecraft/resources/ResourceLocation;IIFFIIII)V"),
            slice = @Slice(from = @At(value = "FIELD", target = SHOWING_EFFECTS_FIELD),
                    to = @At(value = "INVOKE", target = ENABLE_DEPTH_TEST, ordinal = 0)),
            require = 1, expect = 1, allow = 1)
    private void pelvanorNaturesAura$moveAuraEffectCross(GuiGraphics graphics, ResourceLocation texture, int x, int y,
                                                       float u, float v, int width, int height, int textureWidth,
                                                       int textureHeight, Operation<Void> original) {
        original.call(graphics, texture, pelvanorNaturesAura$getEffectIconX(), y, u, v, width, height,
                textureWidth, textureHeight);
    }

    /**
     * Recomputed on each call from the live window width and heldCache, so resizes and a changed
     * heldCache apply on the next draw.
     */
    private static int pelvanorNaturesAura$getEffectIconX() {
        int barCount = ClientEventsAccessor.pelvanorNaturesAura$getHeldCache().isEmpty() ? 1 : 2;
        int barsWidth = barCount * HUD_BAR_THICKNESS + (barCount - 1) * HUD_BAR_GAP;
        // Example: scaled width 480 with heldCache non-empty gives barsWidth 2*6+4 = 16,
        // leftmostBarX 480-8-16 = 456 and an icon x of 456-4-16 = 436; with heldCache empty it is
        // 480-8-6-4-16 = 446.
        int leftmostBarX = Minecraft.getInstance().getWindow().getGuiScaledWidth() - HUD_RIGHT_MARGIN - barsWidth;

        return leftmostBarX - EFFECT_ICON_GAP - EFFECT_ICON_WIDTH;
    }
}
