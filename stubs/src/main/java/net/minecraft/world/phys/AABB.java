// Stand-in for Minecraft's AABB: an axis-aligned box.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class AABB {
    private final Vec3 min;
    private final Vec3 max;

    private AABB(Vec3 min, Vec3 max) {
        this.min = min;
        this.max = max;
    }

    public AABB(BlockPos pos) {
        this(new Vec3(pos.x(), pos.y(), pos.z()), new Vec3(pos.x() + 1, pos.y() + 1, pos.z() + 1));
    }

    public AABB m_82400_(double d) {
        return new AABB(new Vec3(min.f_82479_ - d, min.f_82480_ - d, min.f_82481_ - d),
                new Vec3(max.f_82479_ + d, max.f_82480_ + d, max.f_82481_ + d));
    }

    public boolean contains(Vec3 p) {
        return p.f_82479_ >= min.f_82479_ && p.f_82479_ < max.f_82479_ && p.f_82480_ >= min.f_82480_
                && p.f_82480_ < max.f_82480_ && p.f_82481_ >= min.f_82481_ && p.f_82481_ < max.f_82481_;
    }
}
