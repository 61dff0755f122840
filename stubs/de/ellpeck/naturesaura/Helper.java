// Working replacement of Nature's Aura's Helper: draws an item scaled at a GUI position.
package de.ellpeck.naturesaura;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

public final class Helper {
    public static void renderItemInGui(GuiGraphics graphics, ItemStack stack, int x, int y, float scale) {
        PoseStack pose = graphics.pose();
        pose.pushPose();
        pose.translate(x, y, 0);
        pose.scale(scale, scale, scale);
        graphics.renderItem(stack, 0, 0);
        pose.popPose();
    }
}
