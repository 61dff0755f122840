// Stand-in for NeoForge's player events.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public class PlayerEvent {
    /**
     * Extends Event directly, whereas in NeoForge it is a PlayerEvent subclass.
     */
    public static class PlayerLoggedInEvent extends Event {
        private final Player player;

        public PlayerLoggedInEvent(Player player) { this.player = player; }
        public Player getEntity() { return player; }
    }
}
