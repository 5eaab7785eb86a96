/*
 * Tracks active beacons as block-position-to-level maps per dimension, in two static registries
 * picked by the level's f_46443_ flag. Writers go through updateBeacon, removeBeacon and
 * setClientBeacons. Readers use getBeaconsInDimension or isWithinSphere, which turns each level
 * into a radius with getRadiusForLevel.
 */
package com.user.safe_beacon;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ActiveBeaconTracker {
    private static final Map<ResourceKey<Level>, Map<BlockPos, Integer>> SERVER_BEACONS = new ConcurrentHashMap<>();
    private static final Map<ResourceKey<Level>, Map<BlockPos, Integer>> CLIENT_BEACONS = new ConcurrentHashMap<>();

    private static Map<ResourceKey<Level>, Map<BlockPos, Integer>> getMap(boolean isClient) {
        return isClient ? CLIENT_BEACONS : SERVER_BEACONS;
    }

    public static void updateBeacon(Level level, BlockPos pos, int beaconLevel) {
        ResourceKey<Level> dim = level.m_46472_();
        // The dimension map is created on first use, and putting a position that is already
        // present overwrites its old level.
        getMap(level.f_46443_).computeIfAbsent(dim, k -> new ConcurrentHashMap<>()).put(pos, beaconLevel);
    }

    public static void setClientBeacons(Level level, Map<BlockPos, Integer> beacons) {
        if (!level.f_46443_)
            return;
        ResourceKey<Level> dim = level.m_46472_();
        // Replaces the whole dimension map with a copy, so positions missing from the incoming map
        // are dropped.
        CLIENT_BEACONS.put(dim, new ConcurrentHashMap<>(beacons));
    }

    public static void removeBeacon(Level level, BlockPos pos) {
        ResourceKey<Level> dim = level.m_46472_();
        Map<BlockPos, Integer> map = getMap(level.f_46443_).get(dim);
        if (map != null) {
            map.remove(pos);
        }
    }

    public static Map<BlockPos, Integer> getBeaconsInDimension(Level level) {
        // Returns the live map, or an immutable empty map for a dimension never seen, so callers
        // must not write to it.
        return getMap(level.f_46443_).getOrDefault(level.m_46472_(), Map.of());
    }

    /**
     * Levels 1 to 3 give 20, 30 and 40; from level 4 the radius doubles each level, so 4 gives 50,
     * 5 gives 100 and 6 gives 200. Zero or a negative level gives 0.
     */
    public static int getRadiusForLevel(int level) {
        if (level >= 4) {
            return 50 * (int) Math.pow(2, level - 4);
        } else if (level == 3) {
            return 40;
        } else if (level == 2) {
            return 30;
        } else if (level == 1) {
            return 20;
        }
        return 0;
    }

    /**
     * 判斷特定位置是否落在當前所有有效的「信標安全圈」內
     */
    public static boolean isWithinSphere(Level level, Vec3 pos, int requiredLevel) {
        Map<BlockPos, Integer> beacons = getBeaconsInDimension(level);
        for (Map.Entry<BlockPos, Integer> entry : beacons.entrySet()) {
            // Beacons below requiredLevel are skipped, so a level 3 beacon also meets requirements
            // 1 and 2 with its radius of 40.
            if (entry.getValue() >= requiredLevel) {
                BlockPos beaconPos = entry.getKey();
                int radius = getRadiusForLevel(entry.getValue());
                Vec3 center = new Vec3(beaconPos.m_123341_() + 0.5, beaconPos.m_123342_() + 0.5, beaconPos.m_123343_() + 0.5);
                if (pos.m_82557_(center) <= (radius * radius)) {
                    return true;
                }
            }
        }
        return false;
    }
}
