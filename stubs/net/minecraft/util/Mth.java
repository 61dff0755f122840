// Stand-in for Minecraft's Mth: the rounding and clamping used here.
package net.minecraft.util;

public final class Mth {
    public static int ceil(float value) { return (int) Math.ceil(value); }
    public static float clamp(float value, float min, float max) { return Math.max(min, Math.min(max, value)); }
    public static int clamp(int value, int min, int max) { return Math.max(min, Math.min(max, value)); }
}
