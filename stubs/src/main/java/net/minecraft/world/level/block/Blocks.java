// Stand-in for Minecraft's Blocks: the vanilla blocks that the mod and its tests use.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50016_ = new Block("air");
    public static final Block f_50083_ = new Block("fire");
    public static final Block f_50273_ = new Block("beacon");
    public static final Block f_50080_ = new Block("obsidian");
    public static final Block f_50075_ = new Block("iron_block");
}
