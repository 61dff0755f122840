// Working replacement of Nature's Aura's items that its client events look for.
package de.ellpeck.naturesaura.items;

import net.minecraft.world.item.Item;

public final class ModItems {
    public static final Item EYE = new Item(0);
    public static final Item EYE_IMPROVED = new Item(0);
    public static final Item AURA_CACHE = new Item(0);
}
