// Stand-in for Minecraft's Entity: position, motion, tags and fire of anything in a level.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public boolean f_19812_;
    public int remainingFireTicks;
    private final Level level;
    private final Set<String> tags = new HashSet<>();
    private Vec3 position = new Vec3(0, 0, 0);
    private Vec3 deltaMovement = new Vec3(0, 0, 0);

    public Entity(Level level) {
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public Set<String> m_19880_() {
        return tags;
    }

    /**
     * No limit here, unlike the real entity, which refuses tags past 1024.
     */
    public boolean m_20049_(String tag) {
        return tags.add(tag);
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20334_(double x, double y, double z) {
        deltaMovement = new Vec3(x, y, z);
    }

    public boolean m_6060_() {
        return remainingFireTicks > 0;
    }

    public void m_20095_() {
        remainingFireTicks = 0;
    }
}
