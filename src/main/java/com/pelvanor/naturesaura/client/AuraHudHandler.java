/*
 * Draws vertical aura bars at the top right of the HUD after the vanilla hotbar layer has
 * rendered. One bar shows local aura while a Nature's Aura eye or ocular item is held, and the
 * other shows a held aura cache's storage. Which items are held is read from Nature's Aura's
 * client-event state through a mixin accessor. The render handler chooses the bars and their x
 * position, then calls drawEyeBar and drawCacheBar, which both scale their fill with
 * getFilledLength and tint with setColor. The shader colour is set back to white afterwards so
 * later layers are not tinted.
 */
package com.pelvanor.naturesaura.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.pelvanor.naturesaura.PelvanorNaturesAura;
import com.pelvanor.naturesaura.mixin.ClientEventsAccessor;

import de.ellpeck.naturesaura.api.NaturesAuraAPI;
import de.ellpeck.naturesaura.api.aura.chunk.IAuraChunk;
import de.ellpeck.naturesaura.api.aura.container.IAuraContainer;
import de.ellpeck.naturesaura.api.aura.type.IAuraType;
import de.ellpeck.naturesaura.events.ClientEvents;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

@EventBusSubscriber(modid = PelvanorNaturesAura.MOD_ID, value = Dist.CLIENT)
public final class AuraHudHandler {
    /**
     * Pixel length of the main bar on screen; both bars fill along this length.
     */
    private static final int BAR_LENGTH = 50;
    /**
     * Height of the extra segment above the eye bar that shows aura beyond the maximum; it is
     * drawn only while the ocular is held.
     */
    private static final int EYE_OVERFLOW_LENGTH = 25;
    private static final int EYE_OVERFLOW_GAP = 1;
    /**
     * Width of the cache sprite in the overlay texture; it is sampled over this width and squeezed
     * into BAR_LENGTH on screen.
     */
    private static final int CACHE_TEXTURE_LENGTH = 80;
    private static final int BAR_THICKNESS = 6;
    private static final int BAR_GAP = 4;
    private static final int RIGHT_MARGIN = 8;
    private static final int TOP_OFFSET = 20;

    private AuraHudHandler() {
    }

    /**
     * Lowest priority places these bars after other listeners of the same layer event.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRenderGuiLayer(RenderGuiLayerEvent.Post event) {
        // Only the hotbar layer's post event is handled, so the bars are drawn once per frame.
        if (!VanillaGuiLayers.HOTBAR.equals(event.getName())) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.options.hideGui || minecraft.player == null || minecraft.level == null) {
            return;
        }

        ItemStack heldCache = ClientEventsAccessor.pelvanorNaturesAura$getHeldCache();
        ItemStack heldEye = ClientEventsAccessor.pelvanorNaturesAura$getHeldEye();
        ItemStack heldOcular = ClientEventsAccessor.pelvanorNaturesAura$getHeldOcular();
        IAuraContainer cacheContainer = heldCache.isEmpty()
                ? null
                : heldCache.getCapability(NaturesAuraAPI.AURA_CONTAINER_ITEM_CAPABILITY, null);
        boolean showCache = cacheContainer != null;
        // The eye bar is suppressed while the debug screen is shown; the cache bar is not.
        boolean showEye = !minecraft.getDebugOverlay().showDebugScreen() && (!heldEye.isEmpty() || !heldOcular.isEmpty());
        int barCount = (showEye ? 1 : 0) + (showCache ? 1 : 0);
        if (barCount == 0) {
            return;
        }

        // Bars are right-aligned. With both shown and a GUI width of 320, x = 320 - 8 - 2*6 - 1*4
        // = 296, so the eye bar covers 296 to 301 and the cache bar starts at 306.
        int x = minecraft.getWindow().getGuiScaledWidth() - RIGHT_MARGIN
                - barCount * BAR_THICKNESS - (barCount - 1) * BAR_GAP;
        GuiGraphics graphics = event.getGuiGraphics();
        // Starting from white clears any colour left by earlier rendering, and the finally block
        // restores white even if drawing throws.
        graphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        try {
            if (showEye) {
                // Aura within 35 blocks of the player, shown against a fixed maximum of 2,000,000.
                int aura = IAuraChunk.triangulateAuraInArea(
                        minecraft.level, minecraft.player.blockPosition(), 35);
                int maxAura = 2_000_000;
                int color = IAuraType.forLevel(minecraft.level).getColor();
                drawEyeBar(graphics, x, TOP_OFFSET, aura, maxAura, color, !heldOcular.isEmpty());
                x += BAR_THICKNESS + BAR_GAP;
            }

            if (showCache) {
                drawCacheBar(graphics, x, TOP_OFFSET, cacheContainer.getStoredAura(),
                        cacheContainer.getMaxAura(), cacheContainer.getAuraColor());
            }
        } finally {
            graphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    /**
     * Draws an optional overflow segment and then the main bar below it. Each is an empty sprite
     * on top with a filled sprite below, so the fill rises from the bottom. Overflow maps
     * amount/maximum from 1.0 to 1.5 onto 0 to 25 px: 2,500,000 of 2,000,000 gives (1.25 - 1) * 2
     * = 0.5, and ceil(0.5 * 25) = 13 px filled with 12 px empty.
     */
    private static void drawEyeBar(GuiGraphics graphics, int x, int y, int amount, int maximum, int color, boolean showOverflow) {
        int filledHeight = getFilledLength(amount, maximum, BAR_LENGTH);
        setColor(graphics, color);
        int overflowHeight = showOverflow
                ? Mth.ceil(Mth.clamp(((float) amount / maximum - 1.0F) * 2.0F, 0.0F, 1.0F) * EYE_OVERFLOW_LENGTH)
                : 0;

        if (overflowHeight > 0) {
            if (overflowHeight < EYE_OVERFLOW_LENGTH) {
                graphics.blit(ClientEvents.OVERLAYS, x, y, 18.0F, 12.0F,
                        BAR_THICKNESS, EYE_OVERFLOW_LENGTH - overflowHeight, 256, 256);
            }
            graphics.blit(ClientEvents.OVERLAYS, x, y + EYE_OVERFLOW_LENGTH - overflowHeight,
                    12.0F, 12.0F + EYE_OVERFLOW_LENGTH - overflowHeight,
                    BAR_THICKNESS, overflowHeight, 256, 256);
            // When the overflow segment is drawn, the main bar moves down by the segment's length
            // plus a 1 px gap.
            y += EYE_OVERFLOW_LENGTH + EYE_OVERFLOW_GAP;
        }

        if (filledHeight < BAR_LENGTH) {
            graphics.blit(ClientEvents.OVERLAYS, x, y, 6.0F, 12.0F,
                    BAR_THICKNESS, BAR_LENGTH - filledHeight, 256, 256);
        }

        if (filledHeight > 0) {
            // The texture v is offset by the empty part so the lower end of the filled sprite
            // lines up with the bottom of the bar.
            graphics.blit(ClientEvents.OVERLAYS, x, y + BAR_LENGTH - filledHeight,
                    0.0F, 12.0F + BAR_LENGTH - filledHeight,
                    BAR_THICKNESS, filledHeight, 256, 256);
        }
    }

    /**
     * The cache sprite lies horizontally in the texture. The pose is moved to the bar's
     * bottom-left corner and rotated -90 degrees about Z, which turns local +x into screen up, so
     * the fill grows upward. The screen fill uses 50 px while the source is sampled over 80 px, so
     * at half storage 25 screen px show 40 texture px.
     */
    private static void drawCacheBar(GuiGraphics graphics, int x, int y, int amount, int maximum, int color) {
        int filledHeight = getFilledLength(amount, maximum, BAR_LENGTH);
        int sourceFilledWidth = getFilledLength(amount, maximum, CACHE_TEXTURE_LENGTH);
        setColor(graphics, color);

        PoseStack pose = graphics.pose();
        pose.pushPose();
        pose.translate(x, y + BAR_LENGTH, 0.0F);
        pose.mulPose(Axis.ZP.rotationDegrees(-90.0F));
        try {
            if (filledHeight < BAR_LENGTH) {
                // The stretched blit maps the unfilled source span (80 minus the source fill) onto
                // the unfilled screen span, starting where the fill ends.
                graphics.blit(ClientEvents.OVERLAYS, filledHeight, 0,
                        BAR_LENGTH - filledHeight, BAR_THICKNESS,
                        sourceFilledWidth, 0.0F,
                        CACHE_TEXTURE_LENGTH - sourceFilledWidth, BAR_THICKNESS, 256, 256);
            }

            if (filledHeight > 0) {
                // The filled sprite is read from the texture row at v = 6, just below the empty
                // sprite at v = 0.
                graphics.blit(ClientEvents.OVERLAYS, 0, 0,
                        filledHeight, BAR_THICKNESS,
                        0.0F, BAR_THICKNESS,
                        sourceFilledWidth, BAR_THICKNESS, 256, 256);
            }
        } finally {
            // Popping in finally keeps the rotation from staying on the pose stack for later HUD
            // layers if a blit throws.
            pose.popPose();
        }
    }

    private static int getFilledLength(int amount, int maximum, int length) {
        // Rounds up, so any positive amount shows at least 1 px, and clamps the result to the
        // length. A non-positive maximum gives an empty bar instead of dividing by it. For
        // example, 1 of 2,000,000 over 50 px gives ceil(0.000025) = 1.
        return maximum <= 0 ? 0 : Mth.clamp(Mth.ceil((float) amount / maximum * length), 0, length);
    }

    private static void setColor(GuiGraphics graphics, int color) {
        // Unpacks 0xRRGGBB into channels from 0 to 1, ignores any alpha byte and forces full
        // opacity; 0xFF8000 gives 1.0, about 0.5 and 0.0.
        graphics.setColor(((color >> 16) & 0xFF) / 255.0F, ((color >> 8) & 0xFF) / 255.0F, (color & 0xFF) / 255.0F, 1.0F);
    }
}
