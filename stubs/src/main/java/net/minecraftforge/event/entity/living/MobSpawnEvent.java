// Stand-in for Forge's MobSpawnEvent: FinalizeSpawn is posted before a spawning mob is set up.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.eventbus.api.Event;

/**
 * Holds only the mob, where Forge's event also carries the spawn position.
 */
public class MobSpawnEvent extends Event {
    private final Mob mob;

    public MobSpawnEvent(Mob mob) {
        this.mob = mob;
    }

    public Mob getEntity() {
        return mob;
    }

    public LevelAccessor getLevel() {
        return mob.m_9236_();
    }

    public static class FinalizeSpawn extends MobSpawnEvent {
        private boolean spawnCancelled;

        public FinalizeSpawn(Mob mob) {
            super(mob);
        }

        public void setSpawnCancelled(boolean cancel) {
            spawnCancelled = cancel;
        }

        public boolean isSpawnCancelled() {
            return spawnCancelled;
        }
    }
}
