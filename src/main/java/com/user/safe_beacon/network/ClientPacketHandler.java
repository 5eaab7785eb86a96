/*
 * Hands a received beacon map to ActiveBeaconTracker.setClientBeacons for
 * Minecraft.m_91087_().f_91073_, and does nothing while that is null.
 */
package com.user.safe_beacon.network;

import com.user.safe_beacon.ActiveBeaconTracker;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;

public class ClientPacketHandler {
    public static void handleSyncBeaconsPacket(Map<BlockPos, Integer> beacons) {
        if (Minecraft.m_91087_().f_91073_ != null) {
            ActiveBeaconTracker.setClientBeacons(Minecraft.m_91087_().f_91073_, beacons);
        }
    }
}
