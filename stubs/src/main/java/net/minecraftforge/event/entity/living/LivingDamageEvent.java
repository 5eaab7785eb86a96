// Stand-in for Forge's LivingDamageEvent: posted before a living entity takes damage.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

/**
 * Carries no damage amount, which Forge's event lets listeners read and set.
 */
public class LivingDamageEvent extends Event {
    private final LivingEntity entity;
    private final DamageSource source;

    public LivingDamageEvent(LivingEntity entity, DamageSource source) {
        this.entity = entity;
        this.source = source;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public DamageSource getSource() {
        return source;
    }
}
