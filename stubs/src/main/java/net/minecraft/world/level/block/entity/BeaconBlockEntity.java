// Stand-in for Minecraft's BeaconBlockEntity: a beacon with its two vanilla powers.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.level.Level;

public class BeaconBlockEntity extends BlockEntity {
    public MobEffect primaryPower;
    public MobEffect secondaryPower;

    public BeaconBlockEntity(Level level, BlockPos pos) {
        super(level, pos);
    }
}
