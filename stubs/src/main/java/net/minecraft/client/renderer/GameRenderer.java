// Stand-in for Minecraft's GameRenderer: no renderer here, a shader is known by its name.
package net.minecraft.client.renderer;

public class GameRenderer {
    public static String m_172811_() {
        return "position_color";
    }
}
