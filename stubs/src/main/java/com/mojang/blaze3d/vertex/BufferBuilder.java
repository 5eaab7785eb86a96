// Stand-in for Minecraft's BufferBuilder: collects the vertices of one shape, transformed, with
// their colours: {x, y, z, r, g, b, a}.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder {
    List<float[]> vertices = new ArrayList<>();
    private final float[] vertex = new float[7];

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        vertices = new ArrayList<>();
    }

    public BufferBuilder m_252986_(Matrix4f matrix, float x, float y, float z) {
        Vector3f pos = matrix.transformPosition(x, y, z, new Vector3f());
        vertex[0] = pos.x;
        vertex[1] = pos.y;
        vertex[2] = pos.z;
        return this;
    }

    public BufferBuilder m_85950_(float r, float g, float b, float a) {
        vertex[3] = r;
        vertex[4] = g;
        vertex[5] = b;
        vertex[6] = a;
        return this;
    }

    public void m_5752_() {
        vertices.add(vertex.clone());
    }
}
