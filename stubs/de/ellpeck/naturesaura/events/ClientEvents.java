// Working replacement of Nature's Aura's client events: tracks held items each tick and draws its own overlay.
package de.ellpeck.naturesaura.events;

import com.mojang.blaze3d.systems.RenderSystem;

import de.ellpeck.naturesaura.Helper;
import de.ellpeck.naturesaura.ModConfig;
import de.ellpeck.naturesaura.api.NaturesAuraAPI;
import de.ellpeck.naturesaura.api.aura.chunk.IAuraChunk;
import de.ellpeck.naturesaura.api.aura.container.IAuraContainer;
import de.ellpeck.naturesaura.items.ModItems;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

import org.apache.commons.lang3.tuple.Pair;

public class ClientEvents {
    public static final ResourceLocation OVERLAYS = ResourceLocation.parse("naturesaura:textures/gui/overlays.png");
    /** Each aura effect's icon and whether it is active; inactive ones are crossed out. */
    public static final Map<ResourceLocation, Pair<ItemStack, Boolean>> SHOWING_EFFECTS = new LinkedHashMap<>();
    private static ItemStack heldCache = ItemStack.EMPTY;
    private static ItemStack heldEye = ItemStack.EMPTY;
    private static ItemStack heldOcular = ItemStack.EMPTY;

    @SubscribeEvent
    public void onClientTick(ClientTickEvent.Post event) {
        heldCache = heldEye = heldOcular = ItemStack.EMPTY;
        if (Minecraft.getInstance().player == null) {
            return;
        }
        Inventory inventory = Minecraft.getInstance().player.getInventory();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            heldCache = stack.getItem() == ModItems.AURA_CACHE ? stack : heldCache;
            heldEye = stack.getItem() == ModItems.EYE ? stack : heldEye;
            heldOcular = stack.getItem() == ModItems.EYE_IMPROVED ? stack : heldOcular;
        }
    }

    @SubscribeEvent
    public void onOverlayRender(RenderGuiLayerEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (!VanillaGuiLayers.HOTBAR.equals(event.getName()) || mc.options.hideGui || mc.player == null) {
            return;
        }
        GuiGraphics graphics = event.getGuiGraphics();
        int right = mc.getWindow().getGuiScaledWidth() - 3;
        if (!heldCache.isEmpty()) {
            IAuraContainer container = heldCache.getCapability(NaturesAuraAPI.AURA_CONTAINER_ITEM_CAPABILITY, null);
            int x = ModConfig.cacheBarLocation.get() == 0 ? 3 : right - 80;
            graphics.blit(OVERLAYS, x, 3, 0.0F, 0.0F, 80, 6, 256, 256);
            graphics.blit(OVERLAYS, x, 3, 0.0F, 6.0F, Mth.ceil(container.getStoredAura() * 80.0F / container.getMaxAura()), 6, 256, 256);
        }

        if (!mc.getDebugOverlay().showDebugScreen() && (!heldEye.isEmpty() || !heldOcular.isEmpty())) {
            float share = IAuraChunk.triangulateAuraInArea(mc.level, mc.player.blockPosition(), 35) / 2_000_000.0F;
            int x = ModConfig.auraBarLocation.get() == 0 ? 3 : right - 6;
            int filled = Mth.ceil(Mth.clamp(share, 0.0F, 1.0F) * 50);
            graphics.blit(OVERLAYS, x, 12, 0.0F, 0.0F, 6, 2, 256, 256);
            graphics.blit(OVERLAYS, x, 14, 6.0F, 12.0F, 6, 50, 256, 256);
            graphics.blit(OVERLAYS, x, 64 - filled, 0.0F, 62.0F - filled, 6, filled, 256, 256);
            graphics.blit(OVERLAYS, x, 64, 0.0F, 2.0F, 6, 2, 256, 256);
            if (!heldOcular.isEmpty()) {
                int overflow = Mth.ceil(Mth.clamp((share - 1.0F) * 2.0F, 0.0F, 1.0F) * 25);
                graphics.blit(OVERLAYS, x, 67, 18.0F, 12.0F, 6, 25, 256, 256);
                graphics.blit(OVERLAYS, x, 92 - overflow, 12.0F, 37.0F - overflow, 6, overflow, 256, 256);
                graphics.drawString(mc.font, "+", x + 8, 67, 0xFFFFFF, true);
            }
            graphics.drawString(mc.font, "Aura", x + 8, 14, 0xFFFFFF, true);
            graphics.drawString(mc.font, Math.round(share * 100) + "%", x + 8, 24, 0xFFFFFF, true);
            Helper.renderItemInGui(graphics, heldOcular.isEmpty() ? heldEye : heldOcular, x - 1, 2, 0.5F);
        }

        Map<ResourceLocation, Pair<ItemStack, Boolean>> effects = SHOWING_EFFECTS;
        int y = 100;
        for (Pair<ItemStack, Boolean> effect : effects.values()) {
            Helper.renderItemInGui(graphics, effect.getLeft(), 3, y, 1.0F);
            if (!effect.getRight()) {
                graphics.blit(OVERLAYS, 3, y, 240.0F, 0.0F, 16, 16, 256, 256);
            }
            y += 18;
        }
        // RenderSystem.enableDepthTest has an empty body in this stub, unlike Minecraft, where it
        // switches on depth testing for later draws.
        RenderSystem.enableDepthTest();
    }
}
