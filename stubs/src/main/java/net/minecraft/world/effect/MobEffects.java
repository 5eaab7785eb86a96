// Stand-in for Minecraft's MobEffects: the vanilla effects that the mod uses.
package net.minecraft.world.effect;

public class MobEffects {
    /** Fire resistance. */
    public static final MobEffect f_19607_ = new MobEffect();
}
