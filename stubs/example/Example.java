// The host for the example run and the tests: loads the mods as NeoForge would, builds a small world and drives each job.
package example;

import static de.ellpeck.naturesaura.api.NaturesAuraAPI.OVERWORLD_ORES;
import static net.neoforged.neoforge.client.gui.VanillaGuiLayers.HOTBAR;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pelvanor.naturesaura.PelvanorNaturesAura;
import com.pelvanor.naturesaura.client.AuraHudHandler;
import com.pelvanor.naturesaura.registry.LegacyAttachments;

import de.ellpeck.naturesaura.InternalHooks;
import de.ellpeck.naturesaura.NaturesAura;
import de.ellpeck.naturesaura.api.NaturesAuraAPI;
import de.ellpeck.naturesaura.api.aura.chunk.IAuraChunk;
import de.ellpeck.naturesaura.api.misc.WeightedOre;
import de.ellpeck.naturesaura.events.ClientEvents;
import de.ellpeck.naturesaura.items.ModItems;

import io.github.manasmods.pelvanor.Pelvanor;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.apache.commons.lang3.tuple.Pair;

public final class Example {
    public static final ResourceLocation OVERWORLD = ResourceLocation.parse("overworld");
    private static final List<ModContainer> MODS = new ArrayList<>();
    private static final Map<ResourceLocation, Set<TagKey<Biome>>> BIOME_TAGS = new HashMap<>();
    /**
     * ModList's ids is a plain mutable set in this stub, so the run can add or remove a mod id at
     * any time; NeoForge's mod list is fixed once loading ends.
     */
    private static final Set<String> LOADED = ModList.get().ids;

    /** Once per JVM: constructs the mods, registers what they register, loads the biome tags and runs setup. */
    public static synchronized void load() throws Exception {
        if (!MODS.isEmpty()) {
            return;
        }
        List<Class<?>> mods = List.of(NaturesAura.class, Pelvanor.class, PelvanorNaturesAura.class);
        mods.forEach(mod -> LOADED.add(mod.getAnnotation(Mod.class).value()));
        for (Class<?> mod : mods) {
            MODS.add(new ModContainer(BusBuilder.builder().build()));
            mod.getConstructor(ModContainer.class).newInstance(MODS.get(MODS.size() - 1));
        }
        // The handler class goes on the game bus whenever it carries the annotation, and the
        // annotation's side and bus settings are ignored; NeoForge honours them when it registers
        // subscribers.
        if (AuraHudHandler.class.isAnnotationPresent(EventBusSubscriber.class)) {
            NeoForge.EVENT_BUS.register(AuraHudHandler.class);
        }
        // One RegisterEvent goes to each mod bus; NeoForge posts a separate RegisterEvent for
        // every registry.
        MODS.forEach(mod -> mod.getEventBus().post(new RegisterEvent()));
        for (URL root : Collections.list(ClassLoader.getSystemResources("data/pelvanor_naturesaura/tags/worldgen/biome"))) {
            for (Path file : Files.list(Path.of(root.toURI())).toList()) {
                TagKey<Biome> tag = TagKey.create(Registries.BIOME, ResourceLocation.fromNamespaceAndPath(
                        PelvanorNaturesAura.MOD_ID, file.getFileName().toString().replace(".json", "")));
                // Each entry is read as a biome id, plain or in an object's id field; unlike
                // Minecraft's tag loader, a nested tag reference is not expanded.
                for (JsonElement entry : JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonArray("values")) {
                    String id = entry.isJsonObject() ? entry.getAsJsonObject().get("id").getAsString() : entry.getAsString();
                    BIOME_TAGS.computeIfAbsent(ResourceLocation.parse(id), key -> new HashSet<>()).add(tag);
                }
            }
        }
        setup();
    }

    /** Posts common setup on each mod bus, then runs the queued work, as NeoForge does. */
    public static void setup() {
        List<Runnable> work = new ArrayList<>();
        MODS.forEach(mod -> work.addAll(mod.getEventBus().post(new FMLCommonSetupEvent()).work));
        work.forEach(Runnable::run);
    }

    public static LevelChunk chunk(Level level, int x, String biome) {
        // Holder is a single-method interface in this stub, so a biome is only its tag test; an id
        // absent from every loaded tag matches no tag.
        Holder<Biome> holder = BIOME_TAGS.getOrDefault(ResourceLocation.parse(biome), Set.of())::contains;
        return level.addChunk(new LevelChunk(new ChunkPos(x, 0), holder, 64));
    }

    private static IAuraChunk aura(LevelChunk chunk) {
        return chunk.getData(NaturesAuraAPI.AURA_CHUNK_ATTACHMENT);
    }

    public static ItemStack gear(String item, int count, double maxEp) {
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("naturesaura:" + item)), count);
        stack.set(Pelvanor.MAX_EXISTENCE_POINT.get(), maxEp);
        return stack;
    }

    public static void main(String[] args) throws Exception {
        load();
        System.out.println("== Loaded " + LOADED + "; mixins applied: " + List.of(InternalHooks.class, ClientEvents.class).stream()
                .allMatch(target -> List.of(target.getDeclaredMethods()).toString().contains("pelvanorNaturesAura$")));

        System.out.println("== Ore registration\nafter setup: " + OVERWORLD_ORES);
        OVERWORLD_ORES.add(new WeightedOre(ResourceLocation.parse("pelvanor_naturesaura:ores/magic_stone"), 7));
        // NeoForge posts common setup once per launch; here it is posted again, so the queued
        // setup work runs again.
        setup();
        System.out.println("after setup ran again: " + OVERWORLD_ORES);
        OVERWORLD_ORES.removeIf(ore -> ore.tag.path().equals("ores/magic_stone"));
        LOADED.remove("pelvanor");
        setup();
        System.out.println("setup without pelvanor, from the list without it: " + OVERWORLD_ORES);
        LOADED.add("pelvanor");
        setup();

        System.out.println("== Legacy chunk aura migration, as an older version saved the chunks");
        ServerLevel world = new ServerLevel(OVERWORLD);
        Level client = new Level(true, OVERWORLD);
        Object[][] chunks = {{world, true, 200_000}, {world, true, 50_000}, {world, true, -10_000}, {world, false, 200_000},
                {world, null, 200_000}, {client, true, 200_000}};
        for (int i = 0; i < chunks.length; i++) {
            Level level = (Level) chunks[i][0];
            LevelChunk chunk = chunk(level, 100 + 4 * i, "minecraft:plains");
            BlockPos centre = new BlockPos(chunk.getPos().getMiddleBlockX(), 64, 8);
            if (chunks[i][1] != null) {
                chunk.setData(LegacyAttachments.BIOME_AURA_INITIALIZED.get(), (Boolean) chunks[i][1]);
            }
            aura(chunk).storeAura(centre, (Integer) chunks[i][2]);
            NeoForge.EVENT_BUS.post(new ChunkEvent.Load(chunk, level));
            System.out.printf("%s, marker %s: %d -> %d, marker kept %b, unsaved %b%n", level.isClientSide() ? "client" : "server", chunks[i][1],
                    chunks[i][2], aura(chunk).getDrainSpot(centre), chunk.hasData(LegacyAttachments.BIOME_AURA_INITIALIZED.get()), chunk.isUnsaved());
        }

        System.out.println("== Legacy gear EP migration");
        ItemStack withEp = gear("sky_helmet", 1, 0.0);
        withEp.set(Pelvanor.EXISTENCE_POINT.get(), 40.0);
        Object[][] equips = {{world, gear("sky_chest", 1, 0.0)}, {world, gear("sky_pants", 1, 5.0)}, {world, gear("depth_pants", 1, -0.0)},
                {world, withEp}, {world, gear("eye", 1, 0.0)}, {client, gear("sky_shoes", 1, 0.0)}, {null, gear("depth_chest", 1, 0.0)},
                {world, gear("depth_helmet", 2, 0.0)}, {world, gear("depth_shoes", 2, 0.0)}};
        for (Object[] equip : equips) {
            String before = equip[1].toString();
            if (equip[0] == null) {
                LOADED.remove("pelvanor");
            } else {
                LOADED.add("pelvanor");
            }
            // This stub event takes only the entity and the new stack; NeoForge's also carries the
            // slot and the stack that was there before.
            NeoForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(new Player(equip[0] == null ? world : (Level) equip[0], BlockPos.ZERO), (ItemStack) equip[1]));
            System.out.println((equip[0] == client ? "client side: " : equip[0] == null ? "without pelvanor: " : "") + before + " -> " + equip[1]);
        }
        Player player = new Player(world, new BlockPos(200, 64, 8));
        Inventory inventory = player.getInventory();
        inventory.setItem(5, gear("infused_iron_helmet", 1, 5.0));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        System.out.println("login, nothing to migrate: inventory marked changed " + inventory.timesChanged + " time(s)");
        inventory.setItem(0, gear("depth_pants", 1, 0.0));
        inventory.setItem(40, gear("infused_iron_shoes", 1, 0.0));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        System.out.println("login, slots 0, 5 and 40:\n  " + inventory.getItem(0) + "\n  " + inventory.getItem(5) + "\n  "
                + inventory.getItem(40) + "\n  inventory marked changed " + inventory.timesChanged + " time(s)");

        System.out.println("== Biome aura: getAuraInArea, getAuraAndSpotAmountInArea, triangulateAuraInArea; 10,000 stored 5 blocks away");
        String[] biomes = {"minecraft:flower_forest", "minecraft:desert", "minecraft:deep_dark", "minecraft:plains", "unloaded"};
        InternalHooks hooks = NaturesAuraAPI.instance();
        for (int i = 0; i < biomes.length; i++) {
            BlockPos at = new BlockPos(64 * i + 8, 64, 8);
            if (i < 4) {
                aura(chunk(world, 4 * i, biomes[i])).storeAura(new BlockPos(at.x() + 5, 64, 8), 10_000);
            }
            System.out.printf("%s: %d, %s, %d%n", biomes[i],
                    hooks.getAuraInArea(world, at, 35), hooks.getAuraAndSpotAmountInArea(world, at, 35), hooks.triangulateAuraInArea(world, at, 35));
        }

        System.out.println("== HUD on a 320 wide screen, player in plains");
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.level = world;
        minecraft.player = player;
        ClientEvents.SHOWING_EFFECTS.put(ResourceLocation.parse("naturesaura:effect"), Pair.of(new ItemStack(ModItems.EYE, 1), false));
        inventory.setItem(0, new ItemStack(ModItems.EYE_IMPROVED, 1));
        inventory.setItem(1, new ItemStack(ModItems.AURA_CACHE, 1));
        inventory.getItem(1).getCapability(NaturesAuraAPI.AURA_CONTAINER_ITEM_CAPABILITY, null).storeAura(200_000, false);
        show("ocular and a half-full cache held", HOTBAR);
        aura(world.getChunk(12, 0)).storeAura(player.blockPosition(), 1_500_000);
        show("plus 1,500,000 aura at the player", HOTBAR);
        show("chat layer", ResourceLocation.parse("chat"));
        minecraft.getDebugOverlay().shown = true;
        show("debug screen shown", HOTBAR);
        minecraft.getDebugOverlay().shown = false;
        inventory.setItem(0, new ItemStack(ModItems.EYE, 1));
        inventory.setItem(1, ItemStack.EMPTY);
        show("only the eye held", HOTBAR);
        minecraft.options.hideGui = true;
        show("the GUI hidden", HOTBAR);
        minecraft.options.hideGui = false;
        inventory.setItem(0, ItemStack.EMPTY);
        show("nothing held", HOTBAR);
    }

    private static void show(String label, ResourceLocation layer) {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        // This GuiGraphics records each draw call in draws rather than rendering it, and those
        // records are what gets printed below.
        GuiGraphics graphics = new GuiGraphics();
        NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Post(layer, graphics));
        System.out.println(label + ":");
        graphics.draws.forEach(draw -> System.out.println("  " + draw));
    }
}
