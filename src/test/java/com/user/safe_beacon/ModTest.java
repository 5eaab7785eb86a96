package com.user.safe_beacon;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.BeforeEach;

/** Each test starts a new game: the mod loaded through its start class, a server level and the client's. */
abstract class ModTest {
    static final Path CONFIG = Path.of("config", "safe_beacon-common.toml");
    Level level;

    @BeforeEach
    void startGame() throws IOException {
        MinecraftForge.EVENT_BUS.clear();
        Files.deleteIfExists(CONFIG);
        Example.load();
        level = Example.serverLevel();
    }

    /** Places a beacon at (x, 64, 0) on that many obsidian layers; the next tick at a 40th game tick scans it. */
    BlockPos beacon(int x, int layers) {
        BlockPos pos = new BlockPos(x, 64, 0);
        Example.placeBeacon(level, pos, layers, Blocks.f_50080_);
        return pos;
    }

    int stored(BlockPos pos) {
        return ActiveBeaconTracker.getBeaconsInDimension(level).getOrDefault(pos, 0);
    }

    <T extends Entity> T spawn(T entity, double x, double y, double z) {
        entity.setPos(x, y, z);
        level.m_7967_(entity);
        return entity;
    }
}
