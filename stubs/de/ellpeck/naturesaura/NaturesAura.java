// Working replacement of the Nature's Aura mod: its items, ores, the aura cache's container and its client events.
package de.ellpeck.naturesaura;

import de.ellpeck.naturesaura.api.NaturesAuraAPI;
import de.ellpeck.naturesaura.api.aura.container.ItemAuraContainer;
import de.ellpeck.naturesaura.api.misc.WeightedOre;
import de.ellpeck.naturesaura.events.ClientEvents;
import de.ellpeck.naturesaura.items.ModItems;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("naturesaura")
public final class NaturesAura {
    public NaturesAura(ModContainer container) {
        DeferredRegister<Item> items = DeferredRegister.create(BuiltInRegistries.ITEM, "naturesaura");
        items.register("eye", () -> ModItems.EYE);
        items.register("eye_improved", () -> ModItems.EYE_IMPROVED);
        items.register("aura_cache", () -> ModItems.AURA_CACHE);
        for (String set : new String[] {"infused_iron", "sky", "depth"}) {
            for (String piece : new String[] {"helmet", "chest", "pants", "shoes"}) {
                items.register(set + "_" + piece, () -> new Item(400));
            }
        }
        items.register(container.getEventBus());

        NaturesAuraAPI.OVERWORLD_ORES.add(new WeightedOre(ResourceLocation.parse("c:ores/coal"), 5000));
        NaturesAuraAPI.OVERWORLD_ORES.add(new WeightedOre(ResourceLocation.parse("c:ores/iron"), 3000));
        // Here the provider is attached at once in the constructor; NeoForge takes item capability
        // providers only through RegisterCapabilitiesEvent.
        NaturesAuraAPI.AURA_CONTAINER_ITEM_CAPABILITY.registerForItems(
                (stack, context) -> new ItemAuraContainer(stack, NaturesAuraAPI.TYPE_OVERWORLD, 400_000), ModItems.AURA_CACHE);
        NeoForge.EVENT_BUS.register(new ClientEvents());
    }
}
