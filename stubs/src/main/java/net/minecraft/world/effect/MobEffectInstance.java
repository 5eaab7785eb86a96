// Stand-in for Minecraft's MobEffectInstance: an effect given for a time.
package net.minecraft.world.effect;

public record MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
}
