/*
 * Checks the client half of the mod: that the server's zone table reaches the client's level, and
 * that zones are drawn around the camera. Each test starts from ModTest's fresh game, where
 * Example.serverLevel has set the client level to the same dimension as the server level, so
 * clientTable reads what the sync delivered. Rendering is observed through the stub Tesselator's
 * drawn list and the flags that RenderSystem keeps.
 */
package com.user.safe_beacon;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

class ClientTest extends ModTest {
    /**
     * Reads the table of whatever level the client shows now, so the same call sees another table
     * once f_91073_ is replaced.
     */
    Map<BlockPos, Integer> clientTable() {
        return ActiveBeaconTracker.getBeaconsInDimension(Minecraft.m_91087_().f_91073_);
    }

    @Test
    void zonesAreSyncedOnLoginDimensionChangeAndEveryFortyTicks() {
        BlockPos pos = new BlockPos(-100, -30, -37);
        // Two complete obsidian layers, so the expected stored level is 2.
        Example.placeBeacon(level, pos, 2, net.minecraft.world.level.block.Blocks.f_50080_);
        Example.tick(level, 1);
        assertEquals(Map.of(pos, 2), clientTable());

        ServerPlayer player = new ServerPlayer(level);
        // Empties the client table first, so the assertion after each player event proves that
        // event sent the zones again.
        ActiveBeaconTracker.setClientBeacons(Minecraft.m_91087_().f_91073_, Map.of());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertEquals(Map.of(pos, 2), clientTable());
        ActiveBeaconTracker.setClientBeacons(Minecraft.m_91087_().f_91073_, Map.of());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
        assertEquals(Map.of(pos, 2), clientTable());

        // Moves the client to a dimension the server level does not share; 40 ticks later that
        // dimension's table is still empty, so zones reach only the matching level.
        Minecraft.m_91087_().f_91073_ = new Level(new ResourceKey<>(new ResourceLocation("example", "elsewhere")), true);
        Example.tick(level, 40);
        assertTrue(clientTable().isEmpty());
        // With no client level loaded, a login must still go through without throwing, which the
        // test shows by reaching its end.
        Minecraft.m_91087_().f_91073_ = null;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    @Test
    void eachZoneIsDrawnAsAWireSphereAfterTranslucentBlocks() {
        beacon(0, 1);
        // The camera position is subtracted from every vertex: the beacon centre (0.5, 64.5, 0.5)
        // minus (10, 70, 5) gives the center used below.
        Camera camera = new Camera(new Vec3(10, 70, 5));
        List<List<float[]>> drawn = Tesselator.m_85913_().drawn;
        drawn.clear();
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new PoseStack(), camera));
        // Nothing is drawn before a tick has filled the client table.
        assertTrue(drawn.isEmpty());

        Example.tick(level, 1);
        // Any other render stage must draw nothing.
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SKY, new PoseStack(), camera));
        assertTrue(drawn.isEmpty());
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new PoseStack(), camera));
        // Five strips for one zone: three full circles at alpha 0.5, then two at alpha 0.25 lying
        // 10 below and 10 above the centre.
        assertEquals(5, drawn.size());
        Vec3 center = new Vec3(0.5 - 10, 64.5 - 70, 0.5 - 5);
        for (int strip = 0; strip < 5; strip++) {
            List<float[]> vertices = drawn.get(strip);
            // 65 vertices close each loop, the last repeating the first, which gives 64 segments.
            assertEquals(65, vertices.size());
            assertArrayEquals(vertices.get(0), vertices.get(64), 1e-4f);
            for (float[] v : vertices) {
                Vec3 offset = new Vec3(v[0] - center.f_82479_, v[1] - center.f_82480_, v[2] - center.f_82481_);
                // The level-one radius is 20, so every vertex lies on that sphere.
                assertEquals(20, offset.m_82554_(new Vec3(0, 0, 0)), 1e-3);
                if (strip >= 3) {
                    assertEquals(strip == 3 ? -10 : 10, offset.f_82480_, 1e-3);
                }
                assertEquals(strip < 3 ? 0.5f : 0.25f, v[6]);
            }
        }
        // The render state must be left as found: width 1, culling and depth test on, blending
        // off.
        assertEquals(1.0f, RenderSystem.lineWidth);
        assertTrue(RenderSystem.cull && RenderSystem.depthTest && !RenderSystem.blend);
    }
}
