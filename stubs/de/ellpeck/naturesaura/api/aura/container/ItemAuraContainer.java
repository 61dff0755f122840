// Working replacement of Nature's Aura's item aura container: the aura is kept on the stack.
package de.ellpeck.naturesaura.api.aura.container;

import de.ellpeck.naturesaura.api.aura.type.IAuraType;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;

public class ItemAuraContainer implements IAuraContainer {
    private static final DataComponentType<Integer> STORED_AURA = new DataComponentType<>();
    private final ItemStack stack;
    private final IAuraType type;
    private final int maxAura;

    public ItemAuraContainer(ItemStack stack, IAuraType type, int maxAura) {
        this.stack = stack;
        this.type = type;
        this.maxAura = maxAura;
    }

    public int storeAura(int amount, boolean simulate) {
        int stored = Math.min(amount, maxAura - getStoredAura());
        if (!simulate) {
            stack.set(STORED_AURA, getStoredAura() + stored);
        }
        return stored;
    }

    public int getStoredAura() {
        Integer stored = stack.get(STORED_AURA);
        return stored == null ? 0 : stored;
    }

    public int getMaxAura() { return maxAura; }
    public int getAuraColor() { return type.getColor(); }
}
