// Stand-in for Minecraft's ChunkAccess: a chunk of any kind.
package net.minecraft.world.level.chunk;

public abstract class ChunkAccess {
}
