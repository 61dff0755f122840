// Stand-in for Minecraft's RenderSystem: there is no GPU state here.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    public static void enableDepthTest() {}
}
