package com.user.safe_beacon;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;

/** The host's part, as Forge and the game do it. */
public class Example {
    private static int dimensions;

    /** Constructs the mod, and registers ClientEventHandler as its annotation asks. */
    public static void load() {
        new SafeBeaconMod();
        MinecraftForge.EVENT_BUS.register(ClientEventHandler.class);
    }

    /** The server's level of a new dimension; the client's level of it is set on Minecraft. */
    public static Level serverLevel() {
        ResourceKey<Level> dimension = new ResourceKey<>(new ResourceLocation("example", "world" + dimensions++));
        Minecraft.m_91087_().f_91073_ = new Level(dimension, true);
        return new Level(dimension, false);
    }

    /** Lays complete layers of the base block under pos, then places the beacon. */
    public static void placeBeacon(Level level, BlockPos pos, int layers, Block base) {
        for (int j = 1; j <= layers; j++) {
            for (int x = -j; x <= j; x++) {
                for (int z = -j; z <= j; z++) {
                    level.m_7731_(new BlockPos(pos.x() + x, pos.y() - j, pos.z() + z), base.m_49966_(), 3);
                }
            }
        }
        level.m_7731_(pos, Blocks.f_50273_.m_49966_(), 3);
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, Blocks.f_50273_.m_49966_()));
    }

    /** Each tick posts the end of the level's tick, then advances its clock. */
    public static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
            level.gameTime++;
        }
    }

    public static void main(String[] args) {
        load();
        Level level = serverLevel();
        BlockPos pos = new BlockPos(0, 64, 0);
        placeBeacon(level, pos, 1, Blocks.f_50080_);
        tick(level, 40);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(new ServerPlayer(level)));

        int stored = ActiveBeaconTracker.getBeaconsInDimension(level).getOrDefault(pos, 0);
        System.out.println("server stored " + pos + ": level " + stored + ", radius " + ActiveBeaconTracker.getRadiusForLevel(stored));
        System.out.println("client received: " + ActiveBeaconTracker.getBeaconsInDimension(Minecraft.m_91087_().f_91073_));
    }
}
