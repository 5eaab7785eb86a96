// Stand-in for Minecraft's Level: one dimension's blocks (absent is air), block entities, entities
// and game time, on the server or on the client.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BeaconBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level implements LevelAccessor {
    public final boolean f_46443_;
    /** Advanced by the host after each tick. */
    public long gameTime;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public long m_46467_() {
        return gameTime;
    }

    /**
     * Fixed at -64 for every level here, where Minecraft takes the minimum build height from the
     * dimension type, such as 0 in the Nether.
     */
    public int m_141937_() {
        return -64;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /** A beacon gets a new block entity; the one it replaces is marked removed. */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored and true is always returned, unlike Minecraft, which acts on the
        // flags and returns false when nothing changes.
        blocks.put(pos, state);
        BlockEntity old = state.m_60713_(Blocks.f_50273_)
                ? blockEntities.put(pos, new BeaconBlockEntity(this, pos))
                : blockEntities.remove(pos);
        if (old != null) {
            old.setRemoved();
        }
        return true;
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public Set<BlockPos> blockEntityPositions() {
        return blockEntities.keySet();
    }

    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    public <T> List<T> m_45976_(Class<T> type, AABB box) {
        return entities.stream().filter(e -> type.isInstance(e) && box.contains(e.m_20182_())).map(type::cast).toList();
    }
}
