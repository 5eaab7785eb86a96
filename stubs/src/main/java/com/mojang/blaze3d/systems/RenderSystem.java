// Stand-in for Minecraft's RenderSystem: no drawing, it keeps the render state set.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

public class RenderSystem {
    public static Object shader;
    public static boolean blend;
    public static boolean cull = true;
    public static boolean depthTest = true;
    public static float lineWidth = 1.0f;

    public static void setShader(Supplier<?> supplier) {
        shader = supplier.get();
    }

    public static void enableBlend() {
        blend = true;
    }

    /**
     * Does nothing here; the real one sets the standard alpha blend function.
     */
    public static void defaultBlendFunc() {
    }

    public static void disableBlend() {
        blend = false;
    }

    public static void disableCull() {
        cull = false;
    }

    public static void enableCull() {
        cull = true;
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static void lineWidth(float width) {
        lineWidth = width;
    }
}
