// Stand-in for Minecraft's AABB: here only the cubes the mod makes, by centre and half width.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public record AABB(Vec3 center, double halfWidth) {
    public AABB(BlockPos pos) {
        this(new Vec3(pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5), 0.5);
    }

    public AABB m_82400_(double d) {
        return new AABB(center, halfWidth + d);
    }

    public boolean contains(Vec3 p) {
        return Math.max(Math.abs(p.f_82479_ - center.f_82479_), Math.max(Math.abs(p.f_82480_ - center.f_82480_),
                Math.abs(p.f_82481_ - center.f_82481_))) <= halfWidth;
    }
}
