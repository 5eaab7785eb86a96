/*
 * Checks what each beacon level protects against, one test per level from one to four, plus the
 * beacon screen. Every test places beacons through ModTest, ticks once so the zone table holds
 * them, then either inspects entities after the tick or posts Forge events, where post returning
 * true means a handler cancelled the event. Second beacons at x 1000 with a lower level or no
 * layers serve as controls, showing that protection follows the zone's level and position.
 */
package com.user.safe_beacon;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BeaconBlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import org.junit.jupiter.api.Test;

class ProtectionTest extends ModTest {
    /**
     * A hostile test mob: its only difference from the PathfinderMob used as a cow is Enemy, so
     * the differing outcomes below rest on it.
     */
    static class Zombie extends PathfinderMob implements Enemy {
        Zombie(Level level) {
            super(level);
        }
    }

    /**
     * True when a handler cancelled the event, as EVENT_BUS.post reports.
     */
    boolean post(net.minecraftforge.eventbus.api.Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    @Test
    void levelOneGivesFireResistanceInsideTheSphereAndClearsBeaconPowers() {
        BlockPos pos = beacon(0, 1);
        BeaconBlockEntity entity = (BeaconBlockEntity) level.m_7702_(pos);
        // A power set on the beacon must be cleared by the tick, as the last assertion checks.
        entity.primaryPower = MobEffects.f_19607_;
        LivingEntity inside = spawn(new LivingEntity(level), 10, 64, 10);
        inside.remainingFireTicks = 100;
        // (18, 82, 18) is about 30.3 blocks from the centre (0.5, 64.5, 0.5), outside the
        // level-one radius of 20, although each axis alone is within 20.
        LivingEntity corner = spawn(new LivingEntity(level), 18, 82, 18);
        Example.tick(level, 1);
        // Fire resistance lasts 200 ticks, and the 100 fire ticks set above are cleared.
        assertEquals(200, inside.activeEffects.get(MobEffects.f_19607_).duration());
        assertFalse(inside.m_6060_());
        assertTrue(corner.activeEffects.isEmpty());
        assertNull(entity.primaryPower);
    }

    @Test
    void levelOneBlocksIgnitionAndRemovesFire() {
        beacon(0, 1);
        Example.tick(level, 1);
        ServerPlayer player = new ServerPlayer(level);
        BlockPos inside = new BlockPos(5, 64, 0), outside = new BlockPos(40, 64, 0);
        // Both vanilla items are refused inside the zone, while a new plain Item, and the first
        // item at x 40 beyond radius 20, pass.
        assertTrue(post(new PlayerInteractEvent.RightClickBlock(player, inside, new ItemStack(Items.f_42409_))));
        assertTrue(post(new PlayerInteractEvent.RightClickBlock(player, inside, new ItemStack(Items.f_42613_))));
        assertFalse(post(new PlayerInteractEvent.RightClickBlock(player, inside, new ItemStack(new Item()))));
        assertFalse(post(new PlayerInteractEvent.RightClickBlock(player, outside, new ItemStack(Items.f_42409_))));

        for (BlockPos pos : new BlockPos[] {inside, outside}) {
            // Blocks.f_50083_ is placed at both spots with its neighbour notification posted;
            // inside it becomes f_50016_, outside it stays.
            level.m_7731_(pos, Blocks.f_50083_.m_49966_(), 3);
            post(new BlockEvent.NeighborNotifyEvent(level, pos, Blocks.f_50083_.m_49966_()));
        }
        assertTrue(level.m_8055_(inside).m_60713_(Blocks.f_50016_));
        assertTrue(level.m_8055_(outside).m_60713_(Blocks.f_50083_));
    }

    @Test
    void levelTwoCancelsExplosions() {
        beacon(0, 2);
        beacon(1000, 1);
        Example.tick(level, 1);
        // Level two has radius 30, so x 10 is inside; the level-one beacon at 1000 is a zone too,
        // yet an explosion 10 away from it is not cancelled.
        assertTrue(post(new ExplosionEvent.Start(level, new Explosion(new Vec3(10, 64, 0)))));
        assertFalse(post(new ExplosionEvent.Start(level, new Explosion(new Vec3(1010, 64, 0)))));
    }

    @Test
    void levelThreeStopsProjectilesAndTheirDamage() {
        beacon(0, 3);
        // Spawned before the tick, so the tick finds the arrow inside the level-three zone.
        Projectile arrow = spawn(new Projectile(level), 10, 70, 0);
        arrow.m_20334_(1, 0, 0);
        Example.tick(level, 1);
        // After the tick its motion is exactly (0, -0.2, 0): the horizontal speed is gone and only
        // a downward drift is left.
        assertEquals(new Vec3(0, -0.2, 0).m_82557_(arrow.m_20184_()), 0);
        // The tag is what lets damage from this arrow be cancelled even outside the zone, as the
        // second damage check shows.
        assertTrue(arrow.f_19812_ && arrow.m_19880_().contains("safe_beacon_intercepted"));

        LivingEntity inside = spawn(new LivingEntity(level), 5, 64, 0), outside = spawn(new LivingEntity(level), 100, 64, 0);
        Projectile untagged = new Projectile(level);
        // Damage is cancelled when the victim stands in the zone or the projectile carries the
        // tag; an untagged projectile outside, or a non-projectile source inside, is let through.
        assertTrue(post(new LivingDamageEvent(inside, new DamageSource(untagged))));
        assertTrue(post(new LivingDamageEvent(outside, new DamageSource(arrow))));
        assertFalse(post(new LivingDamageEvent(outside, new DamageSource(untagged))));
        assertFalse(post(new LivingDamageEvent(inside, new DamageSource(new Zombie(level)))));
    }

    @Test
    void levelFourKeepsPassiveMobsHomeAndCancelsHostileSpawns() {
        BlockPos pos = beacon(0, 4);
        beacon(1000, 3);
        PathfinderMob cow = spawn(new PathfinderMob(level), 30, 64, 0);
        Zombie zombie = spawn(new Zombie(level), 30, 64, 0);
        Example.tick(level, 1);
        // The passive mob 30 blocks out is restricted to the beacon with radius 49, one under the
        // level-four radius of 50; the hostile one gets no restriction.
        assertEquals(pos, cow.restrictCenter);
        assertEquals(49, cow.restrictRadius);
        assertNull(zombie.restrictCenter);

        MobSpawnEvent.FinalizeSpawn spawn = new MobSpawnEvent.FinalizeSpawn(zombie);
        // A hostile spawn inside is cancelled both as an event and through isSpawnCancelled; the
        // cow, and a zombie at 1010 beside the level-three beacon, are allowed.
        assertTrue(post(spawn));
        assertTrue(spawn.isSpawnCancelled());
        assertFalse(post(new MobSpawnEvent.FinalizeSpawn(cow)));
        assertFalse(post(new MobSpawnEvent.FinalizeSpawn(spawn(new Zombie(level), 1010, 64, 0))));
    }

    @Test
    void levelFourSteersHostileMobsAway() {
        beacon(0, 4);
        Example.tick(level, 1);
        // At x 55 the near zombie is 5 blocks outside the radius of 50; the far one at 200 is well
        // away.
        Zombie near = spawn(new Zombie(level), 55, 64, 0), far = spawn(new Zombie(level), 200, 64, 0);
        PathfinderMob cow = spawn(new PathfinderMob(level), 55, 64, 0);
        for (PathfinderMob mob : new PathfinderMob[] {near, far, cow}) {
            post(new EntityJoinLevelEvent(mob, level));
            // Joining the level adds the goal, and one selector tick lets it start.
            mob.f_21345_.tick();
        }
        assertTrue(near.f_21345_.goals.keySet().iterator().next() instanceof AvoidBarrierGoal);
        assertEquals(0, near.f_21345_.goals.values().iterator().next());
        Vec3 center = new Vec3(0.5, 64.5, 0.5);
        // The chosen target is farther from the centre than the mob, so it walks outward; the far
        // zombie gets no target and the cow no goal at all.
        assertTrue(near.m_21573_().target.m_82557_(center) > near.m_20182_().m_82557_(center));
        assertNull(far.m_21573_().target);
        assertTrue(cow.f_21345_.goals.isEmpty());
    }

    @Test
    void beaconScreenIsBlockedOnlyForAZone() {
        // The beacon at 1000 has no layers, so it forms no zone.
        BlockPos zone = beacon(0, 1), plain = beacon(1000, 0);
        Example.tick(level, 1);
        ServerPlayer player = new ServerPlayer(level);
        // Opening the zone's beacon is cancelled with a message to the player; the bare beacon
        // opens as usual and sends none.
        assertTrue(post(new PlayerInteractEvent.RightClickBlock(player, zone, new ItemStack(new Item()))));
        assertNotNull(player.shownMessage);
        player.shownMessage = null;
        assertFalse(post(new PlayerInteractEvent.RightClickBlock(player, plain, new ItemStack(new Item()))));
        assertNull(player.shownMessage);
    }
}
