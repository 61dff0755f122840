// Stand-in for Minecraft's Font: text is only recorded, so nothing is measured.
package net.minecraft.client.gui;

public class Font {
}
