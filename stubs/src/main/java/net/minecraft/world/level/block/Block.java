// Stand-in for Minecraft's Block: a kind of block, with its registry id and one block state.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final ResourceLocation id;
    private final BlockState defaultState = new BlockState(this);

    public Block(String path) {
        this.id = new ResourceLocation("minecraft", path);
    }

    public BlockState m_49966_() {
        return defaultState;
    }
}
