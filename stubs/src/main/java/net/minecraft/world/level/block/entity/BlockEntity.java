// Stand-in for Minecraft's BlockEntity: the data a block keeps at its position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class BlockEntity {
    private final Level level;
    private final BlockPos pos;
    private boolean removed;

    /**
     * Takes its level here, unlike Minecraft's, which sets it later through setLevel.
     */
    public BlockEntity(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public Level m_58904_() {
        return level;
    }

    public BlockPos m_58899_() {
        return pos;
    }

    public boolean m_58901_() {
        return removed;
    }

    public void setRemoved() {
        removed = true;
    }
}
