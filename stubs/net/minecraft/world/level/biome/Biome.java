// Stand-in for Minecraft's Biome: only its tags matter here, through its Holder.
package net.minecraft.world.level.biome;

public final class Biome {
}
