/*
 * Moves a mob away from any tracked beacon of level 4 or higher once the mob is within that
 * beacon's radius plus 10 blocks, but only where m_5776_() is false. m_8036_ picks and stores a
 * target, m_8056_ sends the navigation there at speed 1.2, m_8045_ keeps running while m_26571_()
 * on the navigation is false, and m_8041_ clears the target.
 */
package com.user.safe_beacon;

import java.util.EnumSet;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class AvoidBarrierGoal extends Goal {
    private final PathfinderMob mob;
    private Vec3 targetPos;

    public AvoidBarrierGoal(PathfinderMob mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        Level level = mob.m_9236_();
        if (level.m_5776_()) return false;

        // 尋找 Level 4 以上的信標
        for (Map.Entry<BlockPos, Integer> entry : ActiveBeaconTracker.getBeaconsInDimension(level).entrySet()) {
            if (entry.getValue() >= 4) {
                BlockPos beaconPos = entry.getKey();
                int radius = ActiveBeaconTracker.getRadiusForLevel(entry.getValue());
                Vec3 center = new Vec3(beaconPos.m_123341_() + 0.5, beaconPos.m_123342_() + 0.5, beaconPos.m_123343_() + 0.5);
                double distToCenter = mob.m_20182_().m_82554_(center);

                // 如果怪物在安全圈半徑 + 10 之內，嘗試往遠離中心的方向移動
                if (distToCenter <= radius + 10) {
                    Vec3 avoidPos = DefaultRandomPos.m_148407_(mob, 16, 7, center);
                    // A random candidate is kept only if it lies farther from the center than the
                    // mob does; otherwise the next beacon is tried.
                    if (avoidPos != null && avoidPos.m_82557_(center) > mob.m_20182_().m_82557_(center)) {
                        this.targetPos = avoidPos;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        return !mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        // Relies on m_8036_ having set targetPos first.
        mob.m_21573_().m_26519_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_, 1.2D);
    }

    @Override
    public void m_8041_() {
        this.targetPos = null;
    }
}
