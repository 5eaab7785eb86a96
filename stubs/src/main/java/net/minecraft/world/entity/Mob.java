// Stand-in for Minecraft's Mob: a living entity with goals, a navigation and a home it is kept to.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public BlockPos restrictCenter;
    public int restrictRadius = -1;
    private final PathNavigation navigation = new PathNavigation();

    public Mob(Level level) {
        super(level);
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    public void m_21446_(BlockPos pos, int radius) {
        restrictCenter = pos;
        restrictRadius = radius;
    }
}
