// Stand-in for Minecraft's Goal: one thing a mob's AI may do.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    public enum Flag {
        MOVE
    }

    public void m_7021_(EnumSet<Flag> flags) {
    }

    public abstract boolean m_8036_();

    public boolean m_8045_() {
        return m_8036_();
    }

    public void m_8056_() {
    }

    public void m_8041_() {
    }
}
