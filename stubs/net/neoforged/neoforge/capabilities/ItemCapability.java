// Stand-in for NeoForge's ItemCapability: providers by item, asked through ItemStack.getCapability.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ItemCapability<T, C> {
    private final Map<Item, BiFunction<ItemStack, C, T>> providers = new HashMap<>();

    public void registerForItems(BiFunction<ItemStack, C, T> provider, Item... items) {
        for (Item item : items) {
            // Replaces any earlier provider; NeoForge keeps each and asks them in order.
            providers.put(item, provider);
        }
    }

    public T getCapability(ItemStack stack, C context) {
        BiFunction<ItemStack, C, T> provider = providers.get(stack.getItem());
        return provider == null ? null : provider.apply(stack, context);
    }
}
