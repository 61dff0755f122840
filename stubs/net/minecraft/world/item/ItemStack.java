// Stand-in for Minecraft's ItemStack: an item, a count and data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.TreeMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.neoforge.capabilities.ItemCapability;

@SuppressWarnings("unchecked")
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private final int count;
    /**
     * Starts with no components, unlike Minecraft, where a stack carries its item's default
     * components.
     */
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }
    public Item getItem() { return item; }
    public int getCount() { return count; }
    /**
     * Reads the item field here; Minecraft reads the stack's max damage component.
     */
    public int getMaxDamage() { return item.maxDamage; }
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }
    public <T> T set(DataComponentType<? super T> type, T value) { return (T) components.put(type, value); }
    public <T> T remove(DataComponentType<? extends T> type) { return (T) components.remove(type); }
    public <T, C> T getCapability(ItemCapability<T, C> capability, C context) { return capability.getCapability(this, context); }

    public String toString() {
        Map<String, Object> named = new TreeMap<>();
        components.forEach((type, value) -> named.put(String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type)), value));
        return count + " " + BuiltInRegistries.ITEM.getKey(item) + " " + named;
    }
}
