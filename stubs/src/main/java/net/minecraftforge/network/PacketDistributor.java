// Stand-in for Forge's PacketDistributor: who a packet goes to. As in a single-player game there
// is one client: a player's packet reaches it, a dimension's only while the client is in it.
package net.minecraftforge.network;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(player -> true);
    public static final PacketDistributor<ResourceKey<Level>> DIMENSION = new PacketDistributor<>(dimension ->
            Minecraft.m_91087_().f_91073_ != null && Minecraft.m_91087_().f_91073_.m_46472_().equals(dimension));

    private final Predicate<T> reachesClient;

    private PacketDistributor(Predicate<T> reachesClient) {
        this.reachesClient = reachesClient;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(() -> reachesClient.test(input.get()));
    }

    public record PacketTarget(BooleanSupplier reachesClient) {
    }
}
