// Stand-in for Minecraft's GuiGraphics: records each draw, its screen rectangle after the pose and its colour.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

public class GuiGraphics {
    public record Draw(String what, int x, int y, int width, int height, float u, float v, int color) {
        public String toString() { return String.format("%s at x %d y %d, %dx%d, uv %.0f/%.0f, colour %08X", what, x, y, width, height, u, v, color); }
    }

    public final List<Draw> draws = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    private int color = 0xFFFFFFFF;

    public PoseStack pose() { return pose; }
    public void setColor(float red, float green, float blue, float alpha) { color = Math.round(alpha * 255) << 24 | Math.round(red * 255) << 16 | Math.round(green * 255) << 8 | Math.round(blue * 255); }
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) { record(texture.toString(), x, y, width, height, u, v, color); }

    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight,
                     int textureWidth, int textureHeight) { record(texture.toString(), x, y, width, height, u, v, color); }

    public int drawString(Font font, String text, float x, float y, int color, boolean dropShadow) {
        record("text '" + text + "'", (int) x, (int) y, text.length() * 6, 8, 0, 0, color);
        // Six units per character here, unlike Minecraft, which measures each glyph with the font.
        return text.length() * 6;
    }

    public void renderItem(ItemStack stack, int x, int y) { record("item " + BuiltInRegistries.ITEM.getKey(stack.getItem()), x, y, 16, 16, 0, 0, color); }

    /**
     * Only recorded, with the pose applied to both corners, unlike Minecraft, which renders it.
     */
    private void record(String what, int x, int y, int width, int height, float u, float v, int color) {
        Vector3f from = pose.last().transformPosition(x, y, 0, new Vector3f());
        Vector3f to = pose.last().transformPosition(x + width, y + height, 0, new Vector3f());
        draws.add(new Draw(what, Math.round(Math.min(from.x, to.x)), Math.round(Math.min(from.y, to.y)),
                Math.round(Math.abs(to.x - from.x)), Math.round(Math.abs(to.y - from.y)), u, v, color));
    }
}
