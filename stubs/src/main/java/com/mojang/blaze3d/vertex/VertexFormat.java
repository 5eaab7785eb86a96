// Stand-in for Minecraft's VertexFormat: what each vertex holds, and how vertices are joined.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode {
        DEBUG_LINE_STRIP
    }
}
