// Stand-in for Minecraft's Player: the level it is in, where, and its inventory.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class Player {
    private final Level level;
    private final BlockPos pos;
    private final Inventory inventory = new Inventory();

    public Player(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public Level level() { return level; }
    public BlockPos blockPosition() { return pos; }
    public Inventory getInventory() { return inventory; }
}
