/*
 * Checks how the server finds beacons and works out their levels: the config written at load,
 * counting complete base layers up to a cap, discovery through a chunk load, rescans on a
 * forty-tick cycle and the config choosing the base blocks. Each test places beacons, ticks the
 * level with Example.tick and reads the stored level through ModTest.stored, where 0 means no
 * entry.
 */
package com.user.safe_beacon;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.ChunkEvent;
import org.junit.jupiter.api.Test;

class TrackingTest extends ModTest {
    @Test
    void startRegistersConfigMessageAndHandlers() throws Exception {
        // ModTest deletes this file before loading, so what is read here was written from the
        // defaults at load.
        String config = Files.readString(CONFIG);
        assertTrue(config.contains("safePyramidBaseBlocks = [\"minecraft:obsidian\"]"), config);
        assertTrue(config.contains("craftingMaterial = \"minecraft:obsidian\""), config);

        BlockPos pos = beacon(0, 1);
        Example.tick(level, 1);
        assertEquals(1, stored(pos));
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(new ServerPlayer(level), pos, new ItemStack(Items.f_42409_))));
    }

    @Test
    void scanCountsCompleteLayersUpToTwelve() {
        // Thirteen layers store 12, the cap; the radius grows 10 per level, giving 20, 30 and 50
        // for levels 1, 2 and 4.
        BlockPos one = beacon(0, 1), two = beacon(100, 2), four = beacon(200, 4), thirteen = beacon(300, 13);
        Example.tick(level, 1);
        assertEquals(1, stored(one));
        assertEquals(2, stored(two));
        assertEquals(4, stored(four));
        assertEquals(12, stored(thirteen));
        assertEquals(20, ActiveBeaconTracker.getRadiusForLevel(1));
        assertEquals(30, ActiveBeaconTracker.getRadiusForLevel(2));
        assertEquals(50, ActiveBeaconTracker.getRadiusForLevel(4));
    }

    @Test
    void beaconInALoadedChunkIsTracked() {
        MinecraftForge.EVENT_BUS.clear(); // built before the mod loads: only the chunk load finds it
        BlockPos pos = beacon(-5, 1);
        Example.load();
        // Chunk (-1, 0) spans x -16 to -1, so it holds the beacon at x -5.
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(level, new LevelChunk(level, -1, 0)));
        Example.tick(level, 1);
        assertEquals(1, stored(pos));
    }

    @Test
    void baseIsScannedEveryFortiethTickAndAGapEndsTheCount() {
        BlockPos pos = beacon(0, 3);
        // One missing corner of the second layer (y 62, x and z 2) stops the count at 1, even
        // though layer three is whole.
        level.m_7731_(new BlockPos(2, 62, 2), Blocks.f_50016_.m_49966_(), 3);
        Example.tick(level, 1);
        assertEquals(1, stored(pos));

        // Example.tick posts before advancing the clock, so ticks go out at game time 1 to 39 with
        // the level still 1, and the one at 40 rescans and drops the beacon, since no layer is
        // complete now.
        level.m_7731_(new BlockPos(1, 63, 1), Blocks.f_50016_.m_49966_(), 3);
        Example.tick(level, 39);
        assertEquals(1, stored(pos));
        Example.tick(level, 1);
        assertFalse(ActiveBeaconTracker.getBeaconsInDimension(level).containsKey(pos));
    }

    @Test
    void brokenBeaconIsDroppedAtTheNextTickAndTheClientToldAtOnce() {
        BlockPos pos = beacon(0, 1);
        Example.tick(level, 1);
        // The tick after this one runs at game time 1, not a multiple of 40, yet the server entry
        // is already gone and the client table empty.
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        Example.tick(level, 1);
        assertFalse(ActiveBeaconTracker.getBeaconsInDimension(level).containsKey(pos));
        assertTrue(ActiveBeaconTracker.getBeaconsInDimension(Minecraft.m_91087_().f_91073_).isEmpty());
    }

    @Test
    void configDecidesWhichBlocksCount() throws Exception {
        BlockPos iron = new BlockPos(100, 64, 0);
        // With the default config this beacon's base of Blocks.f_50075_ counts for nothing.
        Example.placeBeacon(level, iron, 1, Blocks.f_50075_);
        Example.tick(level, 1);
        assertEquals(0, stored(iron));

        // After the reload only the listed block counts, so the obsidian beacon stores 0 and this
        // one 1; a new server level gives the reload a fresh dimension.
        Files.writeString(CONFIG, "[general]\nsafePyramidBaseBlocks = [\"minecraft:iron_block\"]\n");
        MinecraftForge.EVENT_BUS.clear();
        Example.load();
        level = Example.serverLevel();
        BlockPos obsidian = beacon(0, 1);
        Example.placeBeacon(level, iron, 1, Blocks.f_50075_);
        Example.tick(level, 1);
        assertEquals(1, stored(iron));
        assertEquals(0, stored(obsidian));
    }
}
