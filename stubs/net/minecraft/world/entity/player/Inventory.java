// Stand-in for Minecraft's Inventory: 41 slots and a change counter.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/**
 * Slots past 40 throw here; Minecraft's getItem returns empty.
 */
public class Inventory {
    public int timesChanged;
    private final ItemStack[] items = new ItemStack[41];

    public Inventory() { Arrays.fill(items, ItemStack.EMPTY); }
    public int getContainerSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
    public void setChanged() { timesChanged++; }
}
