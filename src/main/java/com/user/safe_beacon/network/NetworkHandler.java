/*
 * Sets up the channel "safe_beacon:main" with a single message, SyncBeaconsPacket, which carries a
 * map from position to layer count. The server builds the packet from a map, encode writes it, the
 * buffer constructor reads it back, and handle queues it for ClientPacketHandler. register()
 * assigns the message id 0 and has to run before any packet is sent.
 */
package com.user.safe_beacon.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both version checks return true, so the "1" never causes a peer to be rejected.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("safe_beacon", "main"),
            () -> PROTOCOL_VERSION,
            clientVersion -> true,
            serverVersion -> true
    );

    public static void register() {
        int id = 0;
        INSTANCE.registerMessage(id++, SyncBeaconsPacket.class, SyncBeaconsPacket::encode, SyncBeaconsPacket::new, SyncBeaconsPacket::handle);
    }

    public static class SyncBeaconsPacket {
        private final Map<BlockPos, Integer> beacons;

        public SyncBeaconsPacket(Map<BlockPos, Integer> beacons) {
            this.beacons = beacons;
        }

        /**
         * Reads a count, then that many (m_130135_, readInt) pairs, in the same order that encode
         * writes them.
         */
        public SyncBeaconsPacket(FriendlyByteBuf buf) {
            this.beacons = new HashMap<>();
            int size = buf.readInt();
            for (int i = 0; i < size; i++) {
                beacons.put(buf.m_130135_(), buf.readInt());
            }
        }

        /**
         * A two-entry map is written as 2, pos, int, pos, int.
         */
        public void encode(FriendlyByteBuf buf) {
            buf.writeInt(beacons.size());
            for (Map.Entry<BlockPos, Integer> entry : beacons.entrySet()) {
                buf.m_130064_(entry.getKey());
                buf.writeInt(entry.getValue());
            }
        }

        public void handle(Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            context.enqueueWork(() -> {
                // Only the client side acts on the map, and the work runs later on the thread that
                // enqueueWork targets.
                if (context.getDirection().getReceptionSide().isClient()) {
                    ClientPacketHandler.handleSyncBeaconsPacket(beacons);
                }
            });
            // The packet is marked handled at once, before the queued work runs.
            context.setPacketHandled(true);
        }
    }
}
