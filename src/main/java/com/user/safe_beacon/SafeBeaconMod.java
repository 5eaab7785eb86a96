package com.user.safe_beacon;

import com.user.safe_beacon.network.NetworkHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

/**
 * The class Forge constructs: registers the config, the sync message and the server-side handlers.
 * ClientEventHandler registers itself through its @Mod.EventBusSubscriber.
 */
@Mod("safe_beacon")
public class SafeBeaconMod {
    public SafeBeaconMod() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SafeBeaconConfig.COMMON_SPEC);
        NetworkHandler.register();
        MinecraftForge.EVENT_BUS.register(new BeaconEventHandler());
        MinecraftForge.EVENT_BUS.register(new VanillaBeaconTracker());
    }
}
