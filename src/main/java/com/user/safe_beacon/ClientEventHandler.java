/*
 * Draws a wireframe sphere once per frame, at the AFTER_TRANSLUCENT_BLOCKS stage, for every beacon
 * the registry holds for the current client level. Render state is set before the loop and reset
 * after it. For each beacon the pose is moved to the block center relative to the camera. Five
 * rings of 64 segments are then drawn as separate line strips: full circles in the XY, XZ and YZ
 * planes, plus two fainter horizontal rings above and below the center.
 */
package com.user.safe_beacon;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "safe_beacon", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientEventHandler {

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
            return;
        }

        Level level = Minecraft.m_91087_().f_91073_;
        if (level == null) return;

        Map<BlockPos, Integer> beacons = ActiveBeaconTracker.getBeaconsInDimension(level);
        if (beacons.isEmpty()) return;

        Vec3 cameraPos = event.getCamera().m_90583_();
        PoseStack poseStack = event.getPoseStack();
        
        RenderSystem.setShader(GameRenderer::m_172811_);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.lineWidth(3.0f);

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferbuilder = tesselator.m_85915_();

        for (Map.Entry<BlockPos, Integer> entry : beacons.entrySet()) {
            BlockPos pos = entry.getKey();
            int radius = ActiveBeaconTracker.getRadiusForLevel(entry.getValue());

            // The translation is the offset from the camera to the block center, the same center
            // that isWithinSphere uses.
            double x = pos.m_123341_() + 0.5 - cameraPos.f_82479_;
            double y = pos.m_123342_() + 0.5 - cameraPos.f_82480_;
            double z = pos.m_123343_() + 0.5 - cameraPos.f_82481_;

            // Opened here and closed by m_85849_ at the end of the loop body, so one beacon's
            // translation does not carry over to the next.
            poseStack.m_85836_();
            poseStack.m_85837_(x, y, z);

            Matrix4f matrix4f = poseStack.m_85850_().m_252922_();

            int segments = 64;
            float r = 0.0f, g = 0.8f, b = 1.0f, a = 0.5f;

            // Each ring begins its own DEBUG_LINE_STRIP, so the rings are not joined to each
            // other.
            bufferbuilder.m_166779_(VertexFormat.Mode.DEBUG_LINE_STRIP, DefaultVertexFormat.f_85815_);
            // Running i up to and including segments yields 65 vertices, and the last one, at 2π,
            // repeats the first, which closes the strip into a full circle.
            for (int i = 0; i <= segments; i++) {
                float angle = (float) (Math.PI * 2 * i / segments);
                float px = (float) (Math.cos(angle) * radius);
                float py = (float) (Math.sin(angle) * radius);
                bufferbuilder.m_252986_(matrix4f, px, py, 0).m_85950_(r, g, b, a).m_5752_();
            }
            tesselator.m_85914_();

            bufferbuilder.m_166779_(VertexFormat.Mode.DEBUG_LINE_STRIP, DefaultVertexFormat.f_85815_);
            for (int i = 0; i <= segments; i++) {
                float angle = (float) (Math.PI * 2 * i / segments);
                float px = (float) (Math.cos(angle) * radius);
                float pz = (float) (Math.sin(angle) * radius);
                bufferbuilder.m_252986_(matrix4f, px, 0, pz).m_85950_(r, g, b, a).m_5752_();
            }
            tesselator.m_85914_();

            bufferbuilder.m_166779_(VertexFormat.Mode.DEBUG_LINE_STRIP, DefaultVertexFormat.f_85815_);
            for (int i = 0; i <= segments; i++) {
                float angle = (float) (Math.PI * 2 * i / segments);
                float py = (float) (Math.cos(angle) * radius);
                float pz = (float) (Math.sin(angle) * radius);
                bufferbuilder.m_252986_(matrix4f, 0, py, pz).m_85950_(r, g, b, a).m_5752_();
            }
            tesselator.m_85914_();

            for (int h = -1; h <= 1; h += 2) {
                // The rings sit at plus and minus half the radius, where the sphere's
                // cross-section has radius sqrt(r² − (r/2)²); for radius 50 they sit at y ±25 with
                // a radius of about 43.3.
                float heightOffset = radius * 0.5f * h;
                float currentRadius = (float) Math.sqrt(radius * radius - heightOffset * heightOffset);
                
                bufferbuilder.m_166779_(VertexFormat.Mode.DEBUG_LINE_STRIP, DefaultVertexFormat.f_85815_);
                for (int i = 0; i <= segments; i++) {
                    float angle = (float) (Math.PI * 2 * i / segments);
                    float px = (float) (Math.cos(angle) * currentRadius);
                    float pz = (float) (Math.sin(angle) * currentRadius);
                    // These latitude rings use half the alpha, 0.25.
                    bufferbuilder.m_252986_(matrix4f, px, heightOffset, pz).m_85950_(r, g, b, a * 0.5f).m_5752_();
                }
                tesselator.m_85914_();
            }

            poseStack.m_85849_();
        }

        // Cull and blend were changed above and are put back here, and depth testing is switched
        // on whatever its earlier state.
        RenderSystem.lineWidth(1.0f);
        RenderSystem.enableCull();
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }
}
