// Stand-in for the Minecraft client: the state the HUD reads, set by the host.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Options options = new Options();
    public final Font font = new Font();
    public Player player;
    public Level level;
    private final DebugScreenOverlay debugOverlay = new DebugScreenOverlay();
    private final Window window = new Window();

    public static Minecraft getInstance() { return INSTANCE; }
    public DebugScreenOverlay getDebugOverlay() { return debugOverlay; }
    public Window getWindow() { return window; }

    public static class Options {
        public boolean hideGui;
    }

    public static class DebugScreenOverlay {
        public boolean shown;

        public boolean showDebugScreen() { return shown; }
    }

    public static class Window {
        /**
         * Fixed at 320 unless set, unlike Minecraft, which derives it from window size and GUI
         * scale.
         */
        public int guiScaledWidth = 320;

        public int getGuiScaledWidth() { return guiScaledWidth; }
    }
}
