/*
 * Defines the common config. The static block builds a ForgeConfigSpec from the Common constructor
 * once, keeping the value handles in COMMON and the spec in COMMON_SPEC. Both options live under
 * the general section.
 */
package com.user.safe_beacon;

public class SafeBeaconConfig {
    public static final Common COMMON;
    public static final net.minecraftforge.common.ForgeConfigSpec COMMON_SPEC;

    static {
        org.apache.commons.lang3.tuple.Pair<Common, net.minecraftforge.common.ForgeConfigSpec> specPair = new net.minecraftforge.common.ForgeConfigSpec.Builder().configure(Common::new);
        COMMON = specPair.getLeft();
        COMMON_SPEC = specPair.getRight();
    }

    public static class Common {
        public final net.minecraftforge.common.ForgeConfigSpec.ConfigValue<String> craftingMaterial;
        public final net.minecraftforge.common.ForgeConfigSpec.ConfigValue<java.util.List<? extends String>> safePyramidBaseBlocks;

        public Common(net.minecraftforge.common.ForgeConfigSpec.Builder builder) {
            // Every define between push and pop lands in the general section, so pop must come
            // after the last define.
            builder.push("general");
            
            craftingMaterial = builder
                    .comment("The item ID used to craft the Safe Beacon (default: minecraft:obsidian)")
                    .define("craftingMaterial", "minecraft:obsidian");

            safePyramidBaseBlocks = builder
                    .comment("A list of block IDs that can be used to build the Safe Beacon pyramid.")
                    .defineList("safePyramidBaseBlocks", 
                                java.util.List.of("minecraft:obsidian"), 
                                obj -> obj instanceof String);

            builder.pop();
        }
    }
}
