/*
 * Runs Example.main once before any test, with standard output and standard error captured in one
 * buffer, and keeps the text for the tests. All but one test pass if each expected fragment occurs
 * somewhere in that text. The clamping test instead builds its own ServerLevel and calls
 * BiomeAuraResolver.adjustAura directly.
 */
package com.pelvanor.naturesaura;

import static org.junit.jupiter.api.Assertions.*;

import com.pelvanor.naturesaura.integration.BiomeAuraResolver;
import com.pelvanor.naturesaura.registry.ModBiomeTags;

import example.Example;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs the example as the host does and checks what each job printed, then the biome rules. */
class ExampleTest {
    private static final String BAR = "  naturesaura:textures/gui/overlays.png at x ";
    private static String out;

    @BeforeAll
    static void runExample() throws Exception {
        PrintStream stdout = System.out, stderr = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        // System.out is already the buffer here, so standard error joins it; called before setOut,
        // it would still reach the console.
        System.setErr(System.out);
        try {
            Example.main(new String[0]);
        } finally {
            System.setOut(stdout);
            System.setErr(stderr);
        }
        out = buffer.toString();
    }

    /**
     * Fragments are checked independently as substrings, so their order against each other is not
     * tested.
     */
    private static void printed(String... lines) {
        for (String line : lines) {
            assertTrue(out.contains(line), line);
        }
    }

    @Test
    void modLoadsWithItsMixinsApplied() {
        printed("Loaded [naturesaura, pelvanor, pelvanor_naturesaura]; mixins applied: true");
    }

    @Test
    void magicStoneOreIsRegisteredOnceOnlyWithPelvanor() {
        // The trailing newlines end each list there: the weight 7 magic_stone entry Example adds
        // must be gone, leaving exactly one weighted 100.
        printed("after setup ran again: [c:ores/coal x5000, c:ores/iron x3000, pelvanor_naturesaura:ores/magic_stone x100]\n",
                "without it: [c:ores/coal x5000, c:ores/iron x3000]\n");
    }

    @Test
    void legacyChunkAuraIsDrainedByAtMostTheBonus() {
        // 200,000 loses 125,000, and 50,000 stops at 0 instead of going negative; a negative aura,
        // or a false or absent marker, leaves the aura alone, and only the client chunk keeps its
        // marker.
        printed("server, marker true: 200000 -> 75000, marker kept false, unsaved true\nserver, marker true: 50000 -> 0, marker kept false, unsaved true\n"
                + "server, marker true: -10000 -> -10000, marker kept false, unsaved true\nserver, marker false: 200000 -> 200000, marker kept false, unsaved true\n"
                + "server, marker null: 200000 -> 200000, marker kept false, unsaved false\nclient, marker true: 200000 -> 200000, marker kept true, unsaved false\n");
    }

    @Test
    void onlyZeroPlaceholderArmourIsInitialisedByPelvanor() {
        // At the second login slots 0 and 40 migrate, slot 5 at max EP 5.0 does not, and the two
        // migrations count as one inventory change.
        printed("sky_chest {pelvanor:max_existence_point=0.0} -> 1 naturesaura:sky_chest {pelvanor:existence_durability=400.0, "
                + "pelvanor:existence_gain=40.0, pelvanor:existence_point=4000.0, pelvanor:max_existence_point=4000.0}",
                "client side: 1 naturesaura:sky_shoes", "without pelvanor: 1 naturesaura:depth_chest", "nothing to migrate: inventory marked changed 0 time(s)",
                "  1 naturesaura:depth_pants {pelvanor:existence_durability=400.0", "  1 naturesaura:infused_iron_helmet {pelvanor:max_existence_point=5.0}\n",
                "  1 naturesaura:infused_iron_shoes {pelvanor:existence_durability=400.0", "inventory marked changed 1 time(s)");
        // Equipped stacks left alone: max EP 5.0 and -0.0, another EP component, not armour, client side, no pelvanor, two failed initialisations.
        assertEquals(8, Pattern.compile("(\\d naturesaura:\\S+ \\{[^}]*\\}) -> \\1\n").matcher(out).results().count());
        // split yields one more piece than there are matches, so 2 means the warning appears
        // exactly once.
        assertEquals(2, out.split("Unable to initialize legacy").length);
    }

    @Test
    void auraQueriesAreShiftedByTheBiome() {
        // Against plains (1,000,000 plus the 10,000 spot), flower_forest is +350,000, desert
        // -150,000 and deep_dark -300,000 in all three queries. Triangulation weighs the spot by 1
        // - 5/35, giving 8,571, and with no chunk loaded nothing shifts.
        printed("flower_forest: 1360000, (1360000,1), 1358571\nminecraft:desert: 860000, (860000,1), 858571\nminecraft:deep_dark: 710000, (710000,1), 708571\n"
                + "minecraft:plains: 1010000, (1010000,1), 1008571\nunloaded: 1000000, (1000000,0), 1000000\n");
    }

    @Test
    void firstMatchingTagWinsAndTheSumIsClamped() {
        ServerLevel world = new ServerLevel(Example.OVERWORLD);
        // Every tag but the rich and barren ones matches here, yet the shift is just -150,000.
        world.addChunk(new LevelChunk(new ChunkPos(0, 0), tag -> tag != ModBiomeTags.AURA_RICH && tag != ModBiomeTags.AURA_BARREN, 64));
        assertEquals(850_000, BiomeAuraResolver.adjustAura(world, BlockPos.ZERO, 1_000_000));
        world.addChunk(new LevelChunk(new ChunkPos(0, 0), tag -> tag.location().path().startsWith("aura_underworld"), 64));
        assertEquals(800_000, BiomeAuraResolver.adjustAura(world, BlockPos.ZERO, 1_000_000));
        world.addChunk(new LevelChunk(new ChunkPos(0, 0), ModBiomeTags.AURA_UNDERWORLD_RED_SANDS::equals, 64));
        // Adding a negative shift to MIN_VALUE + 5 would wrap around, so the sum must clamp; the
        // lush_caves check does the same at MAX_VALUE.
        assertEquals(Integer.MIN_VALUE, BiomeAuraResolver.adjustAura(world, BlockPos.ZERO, Integer.MIN_VALUE + 5));
        Example.chunk(world, 0, "minecraft:lush_caves");
        assertEquals(Integer.MAX_VALUE, BiomeAuraResolver.adjustAura(world, BlockPos.ZERO, Integer.MAX_VALUE - 5));
    }

    @Test
    void hudDrawsRightAlignedEyeAndCacheBars() {
        // Bars are drawn in the overworld colour 4CA64C at full alpha. The two parts at x 296 (24
        // + 26) and the two at x 306 (25 + 25) each total 50.
        printed(BAR + "296 y 20, 6x24, uv 6/12, colour FF4CA64C\n" + BAR + "296 y 44, 6x26, uv 0/36, colour FF4CA64C\n"
                + BAR + "306 y 20, 6x25, uv 40/0, colour FF4CA64C\n" + BAR + "306 y 45, 6x25, uv 0/6, colour FF4CA64C\n",
                BAR + "296 y 20, 6x12, uv 18/12", BAR + "296 y 32, 6x13, uv 12/24", BAR + "296 y 46, 6x50, uv 0/12",
                "chat layer:\ndebug screen shown:", "uv 240/0, colour FFFFFFFF\n" + BAR + "306 y 20, 6x25",
                BAR + "306 y 20, 6x50, uv 0/12", "GUI hidden:\nnothing held:\n  item naturesaura:eye at x 286 y 100");
        assertFalse(out.contains("nothing held:\n" + BAR + "306"));
    }

    @Test
    void naturesAurasOwnBarsAndLabelsAreGoneAndItsEffectIconSitsLeftOfOurs() {
        // ClientEvents draws an 80x6 cache bar and drawString labels, and with its config at 0
        // places everything at x 3; none of these may appear.
        assertFalse(out.contains("text '") || out.contains("80x6") || out.contains("at x 3 "));
        // The eye icon is drawn at half scale, 8x8, and the effect icon shares its spot with its
        // 240/0 cross-out.
        printed("eye_improved at x 2 y 2, 8x8, uv 0/0, colour FFFFFFFF\n  item naturesaura:eye at x 276 y 100, 16x16, uv 0/0, colour FFFFFFFF\n" + BAR + "276 y 100",
                "eye held:\n  item naturesaura:eye at x 2 y 2, 8x8, uv 0/0, colour FFFFFFFF\n  item naturesaura:eye at x 286 y 100, 16x16", BAR + "286 y 100, 16x16, uv 240/0");
    }
}
