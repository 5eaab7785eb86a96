// Stand-in for Minecraft's DefaultRandomPos: random spots for a mob to walk to.
package net.minecraft.world.entity.ai.util;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
    /** A random spot within reach of the mob, on the side away from `from`. */
    public static Vec3 m_148407_(PathfinderMob mob, int horizontal, int vertical, Vec3 from) {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        Vec3 pos = mob.m_20182_();
        double dx = random.nextDouble(-horizontal, horizontal);
        double dy = random.nextDouble(-vertical, vertical);
        double dz = random.nextDouble(-horizontal, horizontal);
        double away = dx * (pos.f_82479_ - from.f_82479_) + dy * (pos.f_82480_ - from.f_82480_) + dz * (pos.f_82481_ - from.f_82481_);
        double sign = away < 0 ? -1 : 1;
        return new Vec3(pos.f_82479_ + sign * dx, pos.f_82480_ + sign * dy, pos.f_82481_ + sign * dz);
    }
}
