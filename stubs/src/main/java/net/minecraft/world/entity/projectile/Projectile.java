// Stand-in for Minecraft's Projectile: arrows, fireballs and the like.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Projectile extends Entity {
    public Projectile(Level level) {
        super(level);
    }
}
