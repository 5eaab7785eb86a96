// Stand-in for Minecraft's LevelChunk: the 16x16 column of a level at chunk x, z.
package net.minecraft.world.level.chunk;

import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class LevelChunk extends ChunkAccess {
    private final Level level;
    private final int x;
    private final int z;

    public LevelChunk(Level level, int x, int z) {
        this.level = level;
        this.x = x;
        this.z = z;
    }

    public Set<BlockPos> m_5928_() {
        return level.blockEntityPositions().stream()
                .filter(pos -> pos.x() >> 4 == x && pos.z() >> 4 == z).collect(Collectors.toSet());
    }

    /**
     * Searches the whole level, unlike Minecraft, which looks only in this chunk.
     */
    public BlockEntity m_7702_(BlockPos pos) {
        return level.m_7702_(pos);
    }
}
