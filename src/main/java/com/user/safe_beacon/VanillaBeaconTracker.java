/*
 * Keeps a weak set of beacon block entities on the server, filled as chunks load and beacons are
 * placed, and runs them on each level tick. When m_46467_() is a multiple of 40, it rescans each
 * beacon's stepped base against the configured block list and stores the layer count in
 * ActiveBeaconTracker. After that scan it sends the dimension's whole map to clients. On other
 * ticks it reuses the stored count. A beacon with a positive count has its own effect fields
 * cleared and applies this class's effects instead.
 */
package com.user.safe_beacon;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BeaconBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class VanillaBeaconTracker {

    /**
     * With weak keys, a beacon entity drops out of the set once nothing else references it.
     * Re-adding a tracked beacon changes nothing, and one set serves every level.
     */
    private final Set<BeaconBlockEntity> trackedBeacons = java.util.Collections.newSetFromMap(new WeakHashMap<>());

    @SubscribeEvent
    public void onChunkLoad(ChunkEvent.Load event) {
        if (event.getLevel().m_5776_()) return;
        // Only LevelChunk instances are scanned, so beacons already saved in a chunk get tracked
        // when it loads.
        if (event.getChunk() instanceof LevelChunk chunk) {
            for (BlockPos pos : chunk.m_5928_()) {
                BlockEntity be = chunk.m_7702_(pos);
                if (be instanceof BeaconBlockEntity beacon) {
                    trackedBeacons.add(beacon);
                }
            }
        }
    }

    @SubscribeEvent
    public void onBlockPlace(net.minecraftforge.event.level.BlockEvent.EntityPlaceEvent event) {
        if (event.getLevel().m_5776_()) return;
        // Any block entity found at the position that is not a BeaconBlockEntity is ignored.
        if (event.getPlacedBlock().m_60713_(Blocks.f_50273_)) {
            BlockEntity be = event.getLevel().m_7702_(event.getPos());
            if (be instanceof BeaconBlockEntity beacon) {
                trackedBeacons.add(beacon);
            }
        }
    }

    @SubscribeEvent
    public void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Level level = event.level;
        // Only the server tracks beacons; the client thread must not walk the set the server edits.
        if (level.m_5776_()) return;
        // This is true at m_46467_() values of 80 and 120, which run a full rescan; the values 81
        // through 119 reuse the stored size.
        boolean shouldCheckPyramid = level.m_46467_() % 40L == 0L;

        Iterator<BeaconBlockEntity> iterator = trackedBeacons.iterator();
        while (iterator.hasNext()) {
            BeaconBlockEntity beacon = iterator.next();
            // The set is shared across levels, so each level's tick handles only its own beacons.
            if (beacon.m_58904_() != level) continue;

            // Clients in the dimension get the reduced map at once instead of waiting for the next
            // rescan broadcast.
            if (beacon.m_58901_()) {
                ActiveBeaconTracker.removeBeacon(level, beacon.m_58899_());
                iterator.remove();
                if (!level.m_5776_()) {
                    Map<BlockPos, Integer> currentBeacons = ActiveBeaconTracker.getBeaconsInDimension(level);
                    com.user.safe_beacon.network.NetworkHandler.INSTANCE.send(
                            net.minecraftforge.network.PacketDistributor.DIMENSION.with(level::m_46472_),
                            new com.user.safe_beacon.network.NetworkHandler.SyncBeaconsPacket(currentBeacons)
                    );
                }
                continue;
            }

            int safeLevel = 0;
            if (shouldCheckPyramid) {
                // รับบีคอน! เคาะทุก 2 วินาทีเช็คฐาน
                safeLevel = calculateSafeLevel(beacon);
                // A zero count means even the first layer failed, so later non-rescan ticks read 0
                // for this beacon and apply nothing.
                if (safeLevel > 0) {
                    ActiveBeaconTracker.updateBeacon(level, beacon.m_58899_(), safeLevel);
                } else {
                    ActiveBeaconTracker.removeBeacon(level, beacon.m_58899_());
                }
            } else {
                // ปกติ: ดึงขนาดฐานที่อยู่ใน Tracker หน่วงไว้ไม่ต้องเช็คใหม่บ่อยๆ
                safeLevel = ActiveBeaconTracker.getBeaconsInDimension(level).getOrDefault(beacon.m_58899_(), 0);
            }

            if (safeLevel > 0 && !level.m_5776_()) {
                applyEffects(beacon, safeLevel);
            }
        }

        // The full map is sent on every rescan tick, even when no entry changed.
        if (shouldCheckPyramid && !level.m_5776_()) {
            Map<BlockPos, Integer> currentBeacons = ActiveBeaconTracker.getBeaconsInDimension(level);
            com.user.safe_beacon.network.NetworkHandler.INSTANCE.send(
                net.minecraftforge.network.PacketDistributor.DIMENSION.with(level::m_46472_),
                new com.user.safe_beacon.network.NetworkHandler.SyncBeaconsPacket(currentBeacons)
            );
        }
    }

    /**
     * Counts complete layers under the beacon, checking up to 12. Layer j lies j blocks down and
     * covers the (2j+1) by (2j+1) square centred on the beacon. For example, a full 3x3 at y-1 and
     * a full 5x5 at y-2, with one unlisted block in the 7x7 at y-3, returns 2. Counting stops at
     * the first failing layer or when y falls below m_141937_().
     */
    private int calculateSafeLevel(BeaconBlockEntity beacon) {
        Level level = beacon.m_58904_();
        BlockPos pos = beacon.m_58899_();
        if (level == null) return 0;

        int layers = 0;
        for (int j = 1; j <= 12; ++j) {
            int y = pos.m_123342_() - j;
            if (y < level.m_141937_()) break;

            boolean layerValid = true;
            // After the inner break, the layerValid test also ends this loop, so one bad block
            // ends the whole layer.
            for (int x = pos.m_123341_() - j; x <= pos.m_123341_() + j && layerValid; ++x) {
                for (int z = pos.m_123343_() - j; z <= pos.m_123343_() + j; ++z) {
                    BlockState blockstate = level.m_8055_(new BlockPos(x, y, z));
                    if (!isBlockValidBase(blockstate.m_60734_())) {
                        layerValid = false;
                        break;
                    }
                }
            }

            if (layerValid) {
                layers = j;
            } else {
                break;
            }
        }
        return layers;
    }

    /**
     * The configured list is read again on each call and compared with the block's registry key
     * string.
     */
    private boolean isBlockValidBase(Block block) {
        String regName = ForgeRegistries.BLOCKS.getKey(block).toString();
        List<? extends String> validBlocks = SafeBeaconConfig.COMMON.safePyramidBaseBlocks.get();
        return validBlocks.contains(regName);
    }

    /**
     * Filled on first use with BeaconBlockEntity's declared fields of type MobEffect, then reused
     * for every beacon.
     */
    private static List<java.lang.reflect.Field> powerFields = null;

    // Nulls the beacon's own effect fields so the vanilla beacon effects are not applied
    private static void clearBeaconPowers(BeaconBlockEntity beacon) {
        try {
            if (powerFields == null) {
                powerFields = new ArrayList<>();
                for (java.lang.reflect.Field field : BeaconBlockEntity.class.getDeclaredFields()) {
                    if (field.getType() == net.minecraft.world.effect.MobEffect.class) {
                        field.setAccessible(true);
                        powerFields.add(field);
                    }
                }
            }
            for (java.lang.reflect.Field field : powerFields) {
                field.set(beacon, null);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Higher counts add more effects: living entities from 1 up, projectiles from 3 up, and
     * non-Enemy mobs from 4 up. The radius comes from ActiveBeaconTracker.getRadiusForLevel.
     */
    private void applyEffects(BeaconBlockEntity beacon, int levels) {
        clearBeaconPowers(beacon);

        Level level = beacon.m_58904_();
        if (level == null) return;

        int radius = ActiveBeaconTracker.getRadiusForLevel(levels);
        // The box only bounds the query; each hit is kept only if its m_82557_ to the block centre
        // is at most radius * radius.
        AABB aabb = new AABB(beacon.m_58899_()).m_82400_(radius);
        Vec3 center = new Vec3(beacon.m_58899_().m_123341_() + 0.5, beacon.m_58899_().m_123342_() + 0.5, beacon.m_58899_().m_123343_() + 0.5);

        for (LivingEntity livingentity : level.m_45976_(LivingEntity.class, aabb)) {
            if (livingentity.m_20182_().m_82557_(center) <= radius * radius) {
                // This always holds here, because the only caller passes a positive count.
                if (levels >= 1) {
                    livingentity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200, 0, true, true));
                    if (livingentity.m_6060_()) {
                        livingentity.m_20095_();
                    }
                }

                if (levels >= 4 && livingentity instanceof net.minecraft.world.entity.Mob mob) {
                    if (!(mob instanceof net.minecraft.world.entity.monster.Enemy)) {
                        mob.m_21446_(beacon.m_58899_(), radius - 1);
                    }
                }
            }
        }

        if (levels >= 3) {
            List<net.minecraft.world.entity.projectile.Projectile> projectiles = level.m_45976_(net.minecraft.world.entity.projectile.Projectile.class, aabb);
            for (net.minecraft.world.entity.projectile.Projectile projectile : projectiles) {
                if (projectile.m_20182_().m_82557_(center) <= radius * radius) {
                    Vec3 motion = projectile.m_20184_();
                    // Projectiles with m_82556_() of 0.01 or less are left alone.
                    if (motion.m_82556_() > 0.01) {
                        projectile.m_20334_(0, -0.2, 0);
                        projectile.f_19812_ = true;
                        projectile.m_20049_("safe_beacon_intercepted");
                    }
                }
            }
        }
    }
}
