// Stand-in for Minecraft's LivingEntity: an entity that keeps its effects.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();

    public LivingEntity(Level level) {
        super(level);
    }

    /**
     * Always overwrites and returns true; real effects merge or may be refused.
     */
    public boolean m_7292_(MobEffectInstance effect) {
        activeEffects.put(effect.effect(), effect);
        return true;
    }
}
