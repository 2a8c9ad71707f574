package com.obvonia.celestialsurvey;

import static com.obvonia.celestialsurvey.registry.CSItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.obvonia.celestialsurvey.fieldscience.*;
import com.obvonia.celestialsurvey.ledger.ProofLedger;
import com.obvonia.celestialsurvey.world.ObservatoryBlockEntity;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.registries.DeferredItem;
import org.junit.jupiter.api.Test;

class MachinesTest extends HostSupport {
    BlockPos at(DeferredItem<BlockItem> i, int z) {
        return place(i, new BlockPos(0, -1, z), Direction.UP);
    }

    @SuppressWarnings("unchecked")
    <T> T be(BlockPos p) {
        return (T) level.getBlockEntity(p);
    }

    ItemStack st(DeferredItem<?> i, int n) {
        return new ItemStack(i, n);
    }

    int inv(DeferredItem<?> i) {
        return player.getInventory().items.stream().filter(s -> s.is(i.get())).mapToInt(ItemStack::getCount).sum();
    }

    void grant(DeferredItem<?>... is) {
        for (var i : is) ProofLedger.grant(player, i.getId());
    }

    boolean has(DeferredItem<?> i) {
        return ProofLedger.has(player, i.getId());
    }

    FieldScienceData fd() {
        return player.getData(com.obvonia.celestialsurvey.registry.CSAttachments.FIELD_SCIENCE);
    }

    String v(BlockPos p) {
        var s = state(p);
        for (var q : List.of(LightReaderBlock.ANALYSIS_STATE, StarlightPrismBlock.PRISM_STATE, TwinSightingMarkerBlock.SIGHTING_STATE, MissionConsoleBlock.CONSOLE_STATE))
            if (s.hasProperty(q)) return ((StringRepresentable) s.getValue(q)).getSerializedName();
        return null;
    }

    void press(BlockPos p, int b, String msg, String st, int light) {
        use(p, b);
        String k = "message.aoa_celestial_survey." + msg, t = Component.translatable(k).getString();
        assertNotEquals(k, t);
        assertEquals(t, lastMessage());
        if (st != null) assertEquals(st, v(p));
        assertEquals(light, state(p).getLightEmission());
    }

    /** Job 8: a moon dust sample quick-moved into the observatory is certified into lunar survey notes. */
    @Test
    void observatory() {
        BlockPos p = at(OBSERVATORY, 2);
        player.getInventory().setItem(0, st(MOON_DUST_SAMPLE, 2));
        use(p);
        player.containerMenu.quickMoveStack(player, 28);
        press(p, 0, "observatory.success", null, 0);
        ObservatoryBlockEntity o = be(p);
        assertEquals(List.of(1, 1, 0), List.of(o.getItem(0).getCount(), inv(LUNAR_SURVEY_NOTES), inv(MOON_DUST_SAMPLE)));
    }

    /** Job 8 rules: missing sample, full inventory and an existing certification refuse and keep the sample. */
    @Test
    void observatoryRules() {
        BlockPos p = at(OBSERVATORY, 2);
        ObservatoryBlockEntity o = be(p);
        press(p, 0, "observatory.missing_sample", null, 0);
        o.setItem(0, st(MOON_DUST_SAMPLE, 1));
        for (int i = 0; i < 36; i++) player.getInventory().setItem(i, st(TEST_PROOF, 1));
        press(p, 0, "observatory.inventory_full", null, 0);
        player.getInventory().clearContent();
        grant(VERIFIED_LUNAR_SURVEY);
        press(p, 0, "observatory.already_certified", null, 0);
        assertEquals(List.of(1, 0), List.of(o.getItem(0).getCount(), inv(LUNAR_SURVEY_NOTES)));
    }

    /** Job 9/14: calibrate, then analyze lunar notes (verified lunar survey) and a starlight sample (analysis and verified reading). */
    @Test
    void lightReader() {
        BlockPos p = at(LIGHT_READER, 2);
        LightReaderBlockEntity r = be(p);
        player.getInventory().setItem(0, st(LUNAR_SURVEY_NOTES, 1));
        use(p);
        player.containerMenu.quickMoveStack(player, 29);
        press(p, 0, "light_reader.success", "analyzing", 8);
        press(p, 1, "light_reader.success", "success", 11);
        r.setItem(0, st(STARLIGHT_SAMPLE, 1));
        use(p, 0, 1);
        assertEquals(List.of(true, true, 1, 1, 0, 1), List.of(has(VERIFIED_LUNAR_SURVEY), has(VERIFIED_STARLIGHT_READING),
                inv(VERIFIED_LUNAR_SURVEY), inv(VERIFIED_STARLIGHT_READING), r.getItem(0).getCount(), r.getItem(1).getCount()));
        assertTrue(r.getItem(1).is(STARLIGHT_ANALYSIS.get()));
    }

    /** Job 9 rules: missing input, uncalibrated (FAILED_SANITY, input kept), invalid input, calibration used up, full output. */
    @Test
    void lightReaderRules() {
        BlockPos p = at(LIGHT_READER, 2);
        LightReaderBlockEntity r = be(p);
        press(p, 1, "light_reader.missing_input", "idle", 0);
        r.setItem(0, st(LUNAR_SURVEY_NOTES, 2));
        press(p, 1, "light_reader.failed", "failed_sanity", 0);
        r.setItem(0, st(MOON_DUST_SAMPLE, 1));
        use(p, 0);
        press(p, 1, "light_reader.invalid_input", "analyzing", 8);
        r.setItem(0, st(LUNAR_SURVEY_NOTES, 2));
        press(p, 1, "light_reader.success", "success", 11);
        press(p, 1, "light_reader.failed", "failed_sanity", 0);
        assertEquals(1, r.getItem(0).getCount());
        r.setItem(0, st(STARLIGHT_SAMPLE, 1));
        r.setItem(1, st(STARLIGHT_ANALYSIS, 16));
        use(p, 0);
        press(p, 1, "light_reader.inventory_full", "analyzing", 8);
        assertFalse(has(VERIFIED_STARLIGHT_READING));
    }

    /** Job 10/14: three night captures 100 ticks apart put a starlight sample in the output slot. */
    @Test
    void prism() {
        BlockPos p = at(STARLIGHT_PRISM, 2);
        level.dayTime = 13000;
        press(p, 0, "prism.charge_progress", "aligned", 7);
        level.gameTime = 100;
        press(p, 0, "prism.charge_progress", "capturing", 11);
        level.gameTime = 200;
        press(p, 0, "prism.success", "saturated", 15);
        StarlightPrismBlockEntity e = be(p);
        assertEquals("1 " + STARLIGHT_SAMPLE.get(), e.getItem(0).getCount() + " " + e.getItem(0).getItem());
    }

    /** Job 10 rules: night bounds inclusive, roof or rain, cooldown, a full output stops only the completing capture and keeps the charge. */
    @Test
    void prismRules() {
        BlockPos p = at(STARLIGHT_PRISM, 2);
        StarlightPrismBlockEntity e = be(p);
        level.dayTime = 12999;
        press(p, 0, "prism.conditions_invalid", "idle", 0);
        level.dayTime = 23001;
        press(p, 0, "prism.conditions_invalid", "idle", 0);
        level.dayTime = 23000;
        e.setItem(0, st(STARLIGHT_SAMPLE, 64));
        press(p, 0, "prism.charge_progress", "aligned", 7);
        level.dayTime = 13000;
        level.gameTime = 99;
        press(p, 0, "prism.cooldown", "aligned", 7);
        level.gameTime = 100;
        press(p, 0, "prism.charge_progress", "capturing", 11);
        level.gameTime = 200;
        level.raining = true;
        press(p, 0, "prism.conditions_invalid", "idle", 0);
        level.raining = false;
        place(SPACE_HULL, p.above(), Direction.UP);
        press(p, 0, "prism.conditions_invalid", "idle", 0);
        level.removeBlock(p.above().above(), false);
        press(p, 0, "prism.inventory_full", "idle", 0);
        e.setItem(0, ItemStack.EMPTY);
        press(p, 0, "prism.success", "saturated", 15);
    }

    /** Job 11/14: a baseline and a marker exactly 64 blocks away give a twin sighting log and a valid pair. */
    @Test
    void twinMarkers() {
        BlockPos a = at(TWIN_SIGHTING_MARKER, 2), b = at(TWIN_SIGHTING_MARKER, 66);
        press(a, 0, "twin_sighting_marker.baseline_recorded", "linked", 8);
        player.setPos(0, 0, 66);
        press(b, 1, "twin_sighting_marker.success", "valid_pair", 12);
        assertEquals(List.of("valid_pair", 12, true, 1, false), List.of(v(a), state(a).getLightEmission(),
                has(TWIN_SIGHTING_LOG), inv(TWIN_SIGHTING_LOG), fd().hasPendingTwinMarker()));
    }

    /** Job 11 rules: validate without baseline records one, too close, other dimension keeps it, a vanished baseline clears it. */
    @Test
    void twinRules() {
        BlockPos a = at(TWIN_SIGHTING_MARKER, 2), b = at(TWIN_SIGHTING_MARKER, 65), c = at(TWIN_SIGHTING_MARKER, 66);
        player.setPos(0, 0, 65);
        press(b, 1, "twin_sighting_marker.baseline_recorded", "linked", 8);
        player.setPos(0, 0, 0);
        press(a, 1, "twin_sighting_marker.too_close", "unlinked", 0);
        var moon = new FieldScienceData().withPendingTwinMarker(ResourceLocation.fromNamespaceAndPath("stellaris", "moon"), a);
        player.setData(com.obvonia.celestialsurvey.registry.CSAttachments.FIELD_SCIENCE, moon);
        player.setPos(0, 0, 66);
        press(c, 1, "twin_sighting_marker.invalid_baseline", "unlinked", 0);
        assertEquals(moon.pendingTwinMarker(), fd().pendingTwinMarker());
        player.setPos(0, 0, 0);
        use(a, 0);
        level.removeBlock(a, false);
        player.setPos(0, 0, 66);
        press(c, 1, "twin_sighting_marker.invalid_baseline", "unlinked", 0);
        assertEquals(List.of(false, false), List.of(fd().hasPendingTwinMarker(), has(TWIN_SIGHTING_LOG)));
    }

    /** Job 12/14: the three proof items quick-moved into the console and the three ledger proofs give the manifest. */
    @Test
    void missionConsole() {
        BlockPos p = at(MISSION_CONSOLE, 2);
        grant(VERIFIED_LUNAR_SURVEY, VERIFIED_STARLIGHT_READING, TWIN_SIGHTING_LOG);
        use(p);
        for (int i = 30; i < 33; i++) player.containerMenu.quickMoveStack(player, i);
        press(p, 0, "mission_console.success", "manifest_complete", 12);
        assertEquals(List.of(true, 1, 0), List.of(has(FIRST_ORBITAL_MANIFEST), inv(FIRST_ORBITAL_MANIFEST), inv(TWIN_SIGHTING_LOG)));
    }

    /** Job 12 rules: other items stay out, items without ledger proofs (READY), a missing item (IDLE). */
    @Test
    void consoleRules() {
        BlockPos p = at(MISSION_CONSOLE, 2);
        MissionConsoleBlockEntity m = be(p);
        player.getInventory().setItem(0, st(MOON_DUST_SAMPLE, 1));
        use(p);
        player.containerMenu.quickMoveStack(player, 30);
        assertEquals(List.of(1, true), List.of(inv(MOON_DUST_SAMPLE), m.isEmpty()));
        m.setItem(0, st(VERIFIED_LUNAR_SURVEY, 1));
        m.setItem(1, st(TWIN_SIGHTING_LOG, 1));
        m.setItem(2, st(VERIFIED_STARLIGHT_READING, 1));
        press(p, 0, "mission_console.missing_ledger_proof", "ready", 8);
        grant(VERIFIED_LUNAR_SURVEY, TWIN_SIGHTING_LOG);
        press(p, 0, "mission_console.missing_ledger_proof", "ready", 8);
        grant(VERIFIED_STARLIGHT_READING);
        m.setItem(2, ItemStack.EMPTY);
        press(p, 0, "mission_console.missing_proof_items", "idle", 0);
        assertFalse(has(FIRST_ORBITAL_MANIFEST));
    }

    /** Job 13: each machine opens a screen titled from the lang file with one labelled button per action. */
    @Test
    void screens() {
        List<String> got = new ArrayList<>();
        int z = 2;
        for (var i : List.of(OBSERVATORY, LIGHT_READER, STARLIGHT_PRISM, TWIN_SIGHTING_MARKER, MISSION_CONSOLE)) {
            use(at(i, z++));
            Screen s = Minecraft.getInstance().screen;
            got.add(s.getTitle().getString() + s.children().stream().map(w -> w.getMessage().getString()).toList());
        }
        assertEquals(List.of("Observatory[Certify]", "Light Reader[Calibrate, Analyze]", "Starlight Prism[Capture]",
                "Twin Sighting Marker[Record Baseline, Validate Pair]", "Mission Console[Assemble]"), got);
    }

    void copy(BlockPos f, BlockPos t) {
        this.<BlockEntity>be(t).loadWithComponents(this.<BlockEntity>be(f).saveWithoutMetadata(null), null);
    }

    /** Job 20: a light reader's items and calibration, and a prism's charge and cooldown, survive save and load. */
    @Test
    void saveLoad() {
        BlockPos r = at(LIGHT_READER, 2), r2 = at(LIGHT_READER, 3), q = at(STARLIGHT_PRISM, 4), q2 = at(STARLIGHT_PRISM, 5);
        LightReaderBlockEntity a = be(r);
        a.setItem(0, st(LUNAR_SURVEY_NOTES, 2));
        use(r, 0);
        level.dayTime = 13000;
        level.gameTime = 1000;
        use(q, 0);
        copy(r, r2);
        copy(q, q2);
        assertEquals(2, this.<LightReaderBlockEntity>be(r2).getItem(0).getCount());
        press(r2, 1, "light_reader.success", "success", 11);
        press(q2, 0, "prism.cooldown", null, 0);
        level.gameTime = 1100;
        press(q2, 0, "prism.charge_progress", "capturing", 11);
    }
}
