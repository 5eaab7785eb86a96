// Stand-in for Forge's PlayerInteractEvent: RightClickBlock is posted when a player uses a block.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PlayerInteractEvent extends PlayerEvent {
    private final BlockPos pos;
    private final ItemStack itemStack;

    public PlayerInteractEvent(Player player, BlockPos pos, ItemStack itemStack) {
        super(player);
        this.pos = pos;
        this.itemStack = itemStack;
    }

    public Level getLevel() {
        return getEntity().m_9236_();
    }

    public BlockPos getPos() {
        return pos;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    /**
     * Has no hand, hit face or use-result settings, which Forge's event provides.
     */
    public static class RightClickBlock extends PlayerInteractEvent {
        public RightClickBlock(Player player, BlockPos pos, ItemStack itemStack) {
            super(player, pos, itemStack);
        }
    }
}
