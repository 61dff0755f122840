// Working replacement of Nature's Aura's API entry points.
package de.ellpeck.naturesaura.api;

import de.ellpeck.naturesaura.InternalHooks;
import de.ellpeck.naturesaura.api.aura.chunk.IAuraChunk;
import de.ellpeck.naturesaura.api.aura.container.IAuraContainer;
import de.ellpeck.naturesaura.api.aura.type.IAuraType;
import de.ellpeck.naturesaura.api.misc.WeightedOre;
import de.ellpeck.naturesaura.chunk.AuraChunk;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.capabilities.ItemCapability;

public final class NaturesAuraAPI {
    public static final List<WeightedOre> OVERWORLD_ORES = new ArrayList<>();
    public static final AttachmentType<IAuraChunk> AURA_CHUNK_ATTACHMENT = AttachmentType.<IAuraChunk>builder(AuraChunk::new).build();
    public static final ItemCapability<IAuraContainer, Void> AURA_CONTAINER_ITEM_CAPABILITY = new ItemCapability<>();
    public static final IAuraType TYPE_OVERWORLD = new IAuraType.Basic(dimension("overworld"), 0x4CA64C);
    public static final List<IAuraType> AURA_TYPES = List.of(TYPE_OVERWORLD, new IAuraType.Basic(dimension("the_nether"), 0xB23A2B));
    private static final InternalHooks HOOKS = new InternalHooks();

    public static InternalHooks instance() { return HOOKS; }
    private static ResourceLocation dimension(String path) { return ResourceLocation.fromNamespaceAndPath("minecraft", path); }
}
