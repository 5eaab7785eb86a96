// Stand-in for Minecraft's Items: the vanilla items that the mod uses.
package net.minecraft.world.item;

public class Items {
    /** Flint and steel. */
    public static final Item f_42409_ = new Item();
    /** Fire charge. */
    public static final Item f_42613_ = new Item();
}
