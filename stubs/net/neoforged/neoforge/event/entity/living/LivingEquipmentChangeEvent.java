// Stand-in for NeoForge's equipment change event: who changed gear (only players here) and the new stack.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public class LivingEquipmentChangeEvent extends Event {
    private final Player entity;
    private final ItemStack to;

    public LivingEquipmentChangeEvent(Player entity, ItemStack to) {
        this.entity = entity;
        this.to = to;
    }

    public Player getEntity() { return entity; }
    public ItemStack getTo() { return to; }
}
