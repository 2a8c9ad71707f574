/*
 * Tests the mod's blocks and items in a live world: moon dust from breaking blocks in a level
 * named stellaris:moon, ship light strips and energy conduits linking to neighbours and reshaping,
 * rotation and mirroring of their states, and proof item tooltips. Most checks compare short
 * strings, with direction flags printed as letters.
 */
package com.obvonia.celestialsurvey;

import static com.obvonia.celestialsurvey.registry.CSItems.*;
import static net.minecraft.core.Direction.*;
import static net.minecraft.world.level.block.Mirror.*;
import static net.minecraft.world.level.block.Rotation.*;
import static org.junit.jupiter.api.Assertions.*;

import com.obvonia.celestialsurvey.block.CSFacingBlock;
import com.obvonia.celestialsurvey.registry.CSBlocks;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.shapes.Shapes;
import org.junit.jupiter.api.Test;

class WorldBlocksTest extends HostSupport {
    /**
     * Clicking the top face of the block at (1, 0, 1) puts the new block here.
     */
    static final BlockPos P = new BlockPos(1, 1, 1);
    static final String DUST = "[1 item.aoa_celestial_survey.moon_dust_sample]";
    final ServerLevel moon = HOST.server.createLevel(ResourceLocation.fromNamespaceAndPath("stellaris", "moon"), true);
    final ServerPlayer m = HOST.server.addPlayer("M", moon);

    static BlockState st(String id) {
        return BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("stellaris", id)).defaultBlockState();
    }

    static BlockPos q(int x, int y, int z) {
        return new BlockPos(x, y, z);
    }

    static BlockState hull() {
        return CSBlocks.SPACE_HULL.get().defaultBlockState();
    }

    /**
     * Appends the first letter of each true direction flag in the fixed order n, e, s, w, u, d;
     * north and up give "nu", none gives "". getValue throws if the state lacks any of the six.
     */
    static String f(BlockState s) {
        String r = "";
        for (var b : List.of(BlockStateProperties.NORTH, BlockStateProperties.EAST, BlockStateProperties.SOUTH,
                BlockStateProperties.WEST, BlockStateProperties.UP, BlockStateProperties.DOWN))
            r += s.getValue(b) ? b.getName().charAt(0) : "";
        return r;
    }

    String f(BlockPos p) {
        return f(state(p));
    }

    /** Breaking moon sand on the moon gives one moon dust sample. */
    @Test
    void moonSandGivesDust() {
        moon.setBlock(P, st("moon_sand"), 3);
        m.gameMode.destroyBlock(P);
        // Only the first slot is compared; the sample goes straight into the inventory.
        assertEquals(DUST, m.getInventory().items.subList(0, 1).toString());
    }

    /** Moon dust rules: not in the overworld, not for other blocks; moon stone counts; full inventory drops it. */
    @Test
    void moonDustRules() {
        level.setBlock(P, st("moon_sand"), 3);
        player.gameMode.destroyBlock(P);
        moon.setBlock(P, hull(), 3);
        m.gameMode.destroyBlock(P);
        assertTrue(player.getInventory().isEmpty() && m.getInventory().isEmpty());
        // All 36 main slots hold full hull stacks, so the sample cannot fit and drops into the
        // moon level.
        for (int i = 0; i < 36; i++) m.getInventory().items.set(i, new ItemStack(SPACE_HULL.get(), 64));
        moon.setBlock(P, st("moon_stone"), 3);
        m.gameMode.destroyBlock(P);
        assertEquals(DUST, moon.droppedItems.toString());
    }

    /** A strip faces the clicked face and links to a same-colour neighbour, which changes its shape. */
    @Test
    void stripsConnect() {
        level.setBlock(q(1, 0, 1), hull(), 3);
        level.setBlock(q(2, 0, 1), hull(), 3);
        BlockPos a = place(SHIP_LIGHT_STRIP_WHITE, q(1, 0, 1), UP);
        // Shape before any neighbour exists, so the last check sees the change the link makes.
        var lone = state(a).getShape(level, a);
        // The second strip sits at (2, 1, 1), east of the first: the first gains e, the second w.
        BlockPos b = place(SHIP_LIGHT_STRIP_WHITE, q(2, 0, 1), UP);
        assertEquals(UP, state(a).getValue(BlockStateProperties.FACING));
        assertEquals("e w", f(a) + " " + f(b));
        assertNotEquals(lone, state(a).getShape(level, a));
    }

    /** Strip rules: tagged blocks link, other colours don't, faces link only around an edge; no support, no strip. */
    @Test
    void stripRules() {
        for (BlockPos h : List.of(q(1, 0, 1), q(0, 0, 1), q(1, 1, 3), q(2, 1, 2)))
            level.setBlock(h, hull(), 3);
        place(SHIP_LIGHT_STRIP_WHITE, q(1, 0, 1), UP);
        level.setBlock(q(1, 1, 0), CSBlocks.REACTOR_CORE.get().defaultBlockState(), 3);
        place(SHIP_LIGHT_STRIP_RED, q(0, 0, 1), UP);
        place(SHIP_LIGHT_STRIP_WHITE, q(1, 1, 3), NORTH);
        place(SHIP_LIGHT_STRIP_WHITE, q(2, 1, 2), NORTH);
        // P's neighbours are the reactor core north, the red strip west, and north-facing white
        // strips south at (1, 1, 2) and east at (2, 1, 1); only north and south link.
        assertEquals("ns", f(P));
        level.removeBlock(q(1, 0, 1), false);
        assertTrue(state(P).isAir());
    }

    /** Rotate turns facing, axis and flags; mirror flips only the mirrored axis. */
    @Test
    void stripRotateMirror() {
        BlockState s = CSBlocks.SHIP_LIGHT_STRIP_BLUE.get().defaultBlockState().setValue(BlockStateProperties.FACING, NORTH)
                .setValue(BlockStateProperties.EAST, true).setValue(BlockStateProperties.UP, true);
        // Clockwise maps facing north to east and flag east to south while up stays, giving "EAST
        // Z su".
        BlockState r = s.rotate(CLOCKWISE_90);
        assertEquals("EAST Z su", r.getValue(BlockStateProperties.FACING) + " " + r.getValue(BlockStateProperties.AXIS) + " " + f(r));
        // Left-right swaps north and south, so only the facing flips; front-back swaps east and
        // west, so the facing stays and e becomes w.
        assertEquals("SOUTH eu NORTH wu", s.mirror(LEFT_RIGHT).getValue(BlockStateProperties.FACING) + " " + f(s.mirror(LEFT_RIGHT))
                + " " + s.mirror(FRONT_BACK).getValue(BlockStateProperties.FACING) + " " + f(s.mirror(FRONT_BACK)));
    }

    /** Blocks placed by a player looking north face south; rotate and mirror turn them. */
    @Test
    void facingBlocks() {
        // Yaw 180 looks north; both blocks face south whichever face, up or east, is clicked.
        player.setYRot(180);
        BlockState c = state(place(CAPACITOR_BANK, P, UP)), k = state(place(ASTROCARTOGRAPHY_CONSOLE, P, EAST));
        assertEquals(List.of(SOUTH, SOUTH, WEST, NORTH, SOUTH), Stream.of(c, k, c.rotate(CLOCKWISE_90), c.mirror(LEFT_RIGHT),
                c.mirror(FRONT_BACK)).map(s -> s.getValue(CSFacingBlock.FACING)).toList());
    }

    /**
     * Setup, not a test: a conduit north of P, a capacitor bank east and hull west are all set
     * before the conduit at P is placed.
     */
    void conduits() {
        level.setBlock(q(1, 1, 0), CSBlocks.ENERGY_CONDUIT.get().defaultBlockState(), 3);
        level.setBlock(q(2, 1, 1), CSBlocks.CAPACITOR_BANK.get().defaultBlockState(), 3);
        level.setBlock(q(0, 1, 1), hull(), 3);
        place(ENERGY_CONDUIT, q(1, 0, 1), UP);
    }

    /** A conduit links to a conduit and a capacitor bank, not to a plain block, and both ends update. */
    @Test
    void conduitConnects() {
        conduits();
        // P links north and east but not to the west hull, and the north conduit gains s.
        assertEquals("ne s", f(P) + " " + f(q(1, 1, 0)));
    }

    /** Conduit rules: a removed neighbour clears its flag, arms grow the shape, rotate and mirror remap flags. */
    @Test
    void conduitRules() {
        conduits();
        level.removeBlock(q(1, 1, 0), false);
        assertEquals("e", f(P));
        // Core box from 5 to 11 on each axis plus the east arm from 11 to the edge at 16.
        assertEquals(Shapes.or(Block.box(5, 5, 5, 11, 11, 11), Block.box(11, 5, 5, 16, 11, 11)), state(P).getShape(level, P));
        BlockState s = state(P).setValue(BlockStateProperties.NORTH, true).setValue(BlockStateProperties.UP, true);
        // From n, e, u: clockwise gives e, s, u; front-back swaps e for w, giving nwu; left-right
        // swaps n for s, giving esu.
        assertEquals("esu nwu esu", f(s.rotate(CLOCKWISE_90)) + " " + f(s.mirror(FRONT_BACK)) + " " + f(s.mirror(LEFT_RIGHT)));
    }

    /** Each proof item's tooltip is its name then its three layers, translated, in order. */
    @Test
    void proofTooltips() {
        for (var i : List.of(VERIFIED_LUNAR_SURVEY, VERIFIED_STARLIGHT_READING, TWIN_SIGHTING_LOG, FIRST_ORBITAL_MANIFEST)) {
            String t = "tooltip.aoa_celestial_survey." + i.getId().getPath() + ".layer_";
            var lines = new ItemStack(i.get()).getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL)
                    .stream().map(Component::getString).toList();
            assertEquals(Stream.of(i.get().getDescriptionId(), t + 1, t + 2, t + 3).map(x -> Component.translatable(x).getString()).toList(), lines);
            // An untranslated key shows as itself, underscores included, so this catches a missing
            // lang entry.
            assertFalse(lines.toString().contains("_"));
        }
    }
}
