// Stand-in for FML's ModContainer: a mod's own event bus.
package net.neoforged.fml;

import net.neoforged.bus.api.IEventBus;

public record ModContainer(IEventBus getEventBus) {
}
