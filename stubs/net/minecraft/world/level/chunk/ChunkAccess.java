// Stand-in for Minecraft's ChunkAccess: any chunk, loaded into a level or not.
package net.minecraft.world.level.chunk;

public abstract class ChunkAccess {
}
