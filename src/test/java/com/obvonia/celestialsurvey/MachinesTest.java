/*
 * Plays each field-science machine through its screen as the test player. After each button press
 * it checks the chat message, display state, light level, inventories and ledger. Machines are
 * placed on the top face of (0, -1, z), opened by right-click and driven by button index.
 * quickMoveStack moves player stacks in by menu index. Tests set level.dayTime, gameTime and
 * raining directly to reach prism conditions, and move the player for the twin markers. The last
 * test copies saved block-entity data into a second block to check save and load.
 */
package com.obvonia.celestialsurvey;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvonia.celestialsurvey.fieldscience.FieldScienceData;
import com.obvonia.celestialsurvey.fieldscience.LightReaderBlock;
import com.obvonia.celestialsurvey.fieldscience.LightReaderBlockEntity;
import com.obvonia.celestialsurvey.fieldscience.MissionConsoleBlock;
import com.obvonia.celestialsurvey.fieldscience.MissionConsoleBlockEntity;
import com.obvonia.celestialsurvey.fieldscience.StarlightPrismBlock;
import com.obvonia.celestialsurvey.fieldscience.StarlightPrismBlockEntity;
import com.obvonia.celestialsurvey.fieldscience.TwinSightingMarkerBlock;
import com.obvonia.celestialsurvey.ledger.ProofLedger;
import com.obvonia.celestialsurvey.registry.CSAttachments;
import com.obvonia.celestialsurvey.registry.CSItems;
import com.obvonia.celestialsurvey.world.ObservatoryBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.neoforged.neoforge.registries.DeferredItem;

import org.junit.jupiter.api.Test;

class MachinesTest extends HostSupport {
    BlockPos placeMachine(DeferredItem<BlockItem> machine, int z) {
        // Different z values keep machines apart. The twin tests rely on z for the distances
        // between markers.
        return place(machine, new BlockPos(0, -1, z), Direction.UP);
    }

    /**
     * Unchecked cast to whatever type the caller assigns. A wrong type fails with
     * ClassCastException at the assignment.
     */
    @SuppressWarnings("unchecked")
    <T> T blockEntity(BlockPos pos) {
        return (T) level.getBlockEntity(pos);
    }

    ItemStack stack(DeferredItem<?> item, int count) {
        return new ItemStack(item, count);
    }

    /**
     * Calls ProofLedger.grant with each item's id, without any machine. missionConsole relies on
     * the proof items then sitting in hotbar slots 0-2.
     */
    void grant(DeferredItem<?>... proofItems) {
        for (DeferredItem<?> proofItem : proofItems) {
            ProofLedger.grant(player, proofItem.getId());
        }
    }

    boolean hasProof(DeferredItem<?> proofItem) {
        return ProofLedger.has(player, proofItem.getId());
    }

    FieldScienceData fieldScienceData() {
        return player.getData(CSAttachments.FIELD_SCIENCE);
    }

    String machineState(BlockPos pos) {
        BlockState state = state(pos);
        // A machine's state has at most one of these display properties. The first one present is
        // returned, and null means none, as for the observatory.
        for (EnumProperty<?> property : List.of(LightReaderBlock.ANALYSIS_STATE, StarlightPrismBlock.PRISM_STATE,
                TwinSightingMarkerBlock.SIGHTING_STATE, MissionConsoleBlock.CONSOLE_STATE)) {
            if (state.hasProperty(property)) {
                return state.getValue(property).getSerializedName();
            }
        }
        return null;
    }

    /** Presses the machine's button; checks the translated chat message, then the display state (unless null) and light. */
    void press(BlockPos pos, int button, String message, String expectedState, int expectedLight) {
        use(pos, button);
        String key = "message.aoa_celestial_survey." + message;
        String translated = Component.translatable(key).getString();
        // An untranslated key renders as itself. Without this check, a missing lang entry would
        // make the next comparison pass with no real text.
        assertNotEquals(key, translated);
        assertEquals(translated, lastMessage());
        if (expectedState != null) {
            assertEquals(expectedState, machineState(pos));
        }
        // Light is checked even when the state check is skipped. The observatory always expects 0.
        assertEquals(expectedLight, state(pos).getLightEmission());
    }

    /** A moon dust sample quick-moved into the observatory is certified into lunar survey notes. */
    @Test
    void observatory() {
        BlockPos pos = placeMachine(CSItems.OBSERVATORY, 2);
        player.getInventory().setItem(0, stack(CSItems.MOON_DUST_SAMPLE, 2));
        use(pos);
        // Menu index 28 is hotbar slot 0, because player slots follow the machine slots: 1 machine
        // slot + 27 main slots = 28.
        player.containerMenu.quickMoveStack(player, 28);
        press(pos, 0, "observatory.success", null, 0);
        ObservatoryBlockEntity observatory = blockEntity(pos);
        // Two samples moved in and one was used, so 2 - 1 = 1 is left in the slot, one notes item
        // is held, and no samples are held.
        assertEquals(List.of(1, 1, 0), List.of(observatory.getItem(0).getCount(), countHeld(CSItems.LUNAR_SURVEY_NOTES),
                countHeld(CSItems.MOON_DUST_SAMPLE)));
    }

    /** Observatory rules: missing sample, full inventory and an existing certification refuse and keep the sample. */
    @Test
    void observatoryRules() {
        BlockPos pos = placeMachine(CSItems.OBSERVATORY, 2);
        ObservatoryBlockEntity observatory = blockEntity(pos);
        // The slot is empty, so the sample check is the first to fail.
        press(pos, 0, "observatory.missing_sample", null, 0);
        observatory.setItem(0, stack(CSItems.MOON_DUST_SAMPLE, 1));
        // Slots 0-35 are the 36 main-inventory slots. One test proof in each leaves nowhere for
        // the notes.
        for (int slot = 0; slot < 36; slot++) {
            player.getInventory().setItem(slot, stack(CSItems.TEST_PROOF, 1));
        }
        press(pos, 0, "observatory.inventory_full", null, 0);
        player.getInventory().clearContent();
        // Clearing the inventory removes the room failure. The ledger proof then gives
        // already_certified, which is checked before the sample.
        grant(CSItems.VERIFIED_LUNAR_SURVEY);
        press(pos, 0, "observatory.already_certified", null, 0);
        // The sample survived all three refusals and no notes were given.
        assertEquals(List.of(1, 0), List.of(observatory.getItem(0).getCount(), countHeld(CSItems.LUNAR_SURVEY_NOTES)));
    }

    /** Calibrate, then analyze lunar notes (verified lunar survey) and a starlight sample (analysis and verified reading). */
    @Test
    void lightReader() {
        BlockPos pos = placeMachine(CSItems.LIGHT_READER, 2);
        LightReaderBlockEntity reader = blockEntity(pos);
        player.getInventory().setItem(0, stack(CSItems.LUNAR_SURVEY_NOTES, 1));
        use(pos);
        // Index 29: the light reader has two machine slots (input 0, output 1), so 2 + 27 = 29 is
        // hotbar slot 0.
        player.containerMenu.quickMoveStack(player, 29);
        // Button 0 calibrates (analyzing, light 8). Button 1 then analyzes the notes (success,
        // light 11).
        press(pos, 0, "light_reader.success", "analyzing", 8);
        press(pos, 1, "light_reader.success", "success", 11);
        reader.setItem(0, stack(CSItems.STARLIGHT_SAMPLE, 1));
        // Calibrates again before the second analysis, because each successful analysis uses up
        // the calibration, as lightReaderRules shows.
        use(pos, 0, 1);
        // The input slot ends empty and one starlight analysis sits in output slot 1. Both proofs
        // are in the ledger and both items are held.
        assertEquals(List.of(true, true, 1, 1, 0, 1), List.of(hasProof(CSItems.VERIFIED_LUNAR_SURVEY),
                hasProof(CSItems.VERIFIED_STARLIGHT_READING), countHeld(CSItems.VERIFIED_LUNAR_SURVEY),
                countHeld(CSItems.VERIFIED_STARLIGHT_READING), reader.getItem(0).getCount(), reader.getItem(1).getCount()));
        assertTrue(reader.getItem(1).is(CSItems.STARLIGHT_ANALYSIS.get()));
    }

    /** Light reader rules: missing input, uncalibrated (FAILED_SANITY, input kept), invalid input, calibration used up, full output. */
    @Test
    void lightReaderRules() {
        BlockPos pos = placeMachine(CSItems.LIGHT_READER, 2);
        LightReaderBlockEntity reader = blockEntity(pos);
        // Analyze with an empty input reports missing_input before any calibration check.
        press(pos, 1, "light_reader.missing_input", "idle", 0);
        reader.setItem(0, stack(CSItems.LUNAR_SURVEY_NOTES, 2));
        // Notes are present but the reader is not calibrated, so the result is failed_sanity. The
        // notes stay, as the count check later confirms.
        press(pos, 1, "light_reader.failed", "failed_sanity", 0);
        reader.setItem(0, stack(CSItems.MOON_DUST_SAMPLE, 1));
        use(pos, 0);
        // Moon dust is not valid analyzer input. The reader stays calibrated and keeps showing
        // analyzing, 8.
        press(pos, 1, "light_reader.invalid_input", "analyzing", 8);
        reader.setItem(0, stack(CSItems.LUNAR_SURVEY_NOTES, 2));
        press(pos, 1, "light_reader.success", "success", 11);
        // A second analyze right after a success fails, because that success spent the
        // calibration.
        press(pos, 1, "light_reader.failed", "failed_sanity", 0);
        // Two notes minus the one used on success leaves 1, so the failed attempt consumed
        // nothing.
        assertEquals(1, reader.getItem(0).getCount());
        reader.setItem(0, stack(CSItems.STARLIGHT_SAMPLE, 1));
        reader.setItem(1, stack(CSItems.STARLIGHT_ANALYSIS, 16));
        use(pos, 0);
        // With 16 analyses already in the output, the new result does not fit. The reader reports
        // inventory_full, stays calibrated and grants no proof.
        press(pos, 1, "light_reader.inventory_full", "analyzing", 8);
        assertFalse(hasProof(CSItems.VERIFIED_STARLIGHT_READING));
    }

    /** Three night captures 100 ticks apart put a starlight sample in the output slot. */
    @Test
    void prism() {
        BlockPos pos = placeMachine(CSItems.STARLIGHT_PRISM, 2);
        // Day time 13000 is the lower night bound, and prismRules shows it is inclusive.
        level.dayTime = 13000;
        press(pos, 0, "prism.charge_progress", "aligned", 7);
        // Each capture must come at least 100 game ticks after the previous one: 0, 100, 200. The
        // light rises 7, 11, 15 across the three captures.
        level.gameTime = 100;
        press(pos, 0, "prism.charge_progress", "capturing", 11);
        level.gameTime = 200;
        press(pos, 0, "prism.success", "saturated", 15);
        StarlightPrismBlockEntity prism = blockEntity(pos);
        assertEquals("1 " + CSItems.STARLIGHT_SAMPLE.get(), prism.getItem(0).getCount() + " " + prism.getItem(0).getItem());
    }

    /** Prism rules: night bounds inclusive, roof or rain, cooldown, a full output stops only the completing capture and keeps the charge. */
    @Test
    void prismRules() {
        BlockPos pos = placeMachine(CSItems.STARLIGHT_PRISM, 2);
        StarlightPrismBlockEntity prism = blockEntity(pos);
        // 12999 and 23001 lie just outside the night window, and 23000 is inside.
        level.dayTime = 12999;
        press(pos, 0, "prism.conditions_invalid", "idle", 0);
        level.dayTime = 23001;
        press(pos, 0, "prism.conditions_invalid", "idle", 0);
        level.dayTime = 23000;
        // The output is already full, yet this first capture still charges, because only the
        // completing capture needs room.
        prism.setItem(0, stack(CSItems.STARLIGHT_SAMPLE, 64));
        press(pos, 0, "prism.charge_progress", "aligned", 7);
        level.dayTime = 13000;
        // gameTime 99 is one tick short of 100 after the capture at 0, so it gives cooldown and
        // keeps the aligned display.
        level.gameTime = 99;
        press(pos, 0, "prism.cooldown", "aligned", 7);
        level.gameTime = 100;
        press(pos, 0, "prism.charge_progress", "capturing", 11);
        level.gameTime = 200;
        // Rain makes conditions invalid and shows idle. The later success shows the two earlier
        // captures were kept anyway.
        level.raining = true;
        press(pos, 0, "prism.conditions_invalid", "idle", 0);
        level.raining = false;
        place(CSItems.SPACE_HULL, pos.above(), Direction.UP);
        press(pos, 0, "prism.conditions_invalid", "idle", 0);
        level.removeBlock(pos.above().above(), false);
        // Conditions are valid again. The third capture would complete, but the 64-sample output
        // is full, so it is refused.
        press(pos, 0, "prism.inventory_full", "idle", 0);
        prism.setItem(0, ItemStack.EMPTY);
        // Emptying the output lets the same completing capture succeed with the charge intact.
        press(pos, 0, "prism.success", "saturated", 15);
    }

    /** A baseline and a marker exactly 64 blocks away give a twin sighting log and a valid pair. */
    @Test
    void twinMarkers() {
        BlockPos markerAt2 = placeMachine(CSItems.TWIN_SIGHTING_MARKER, 2);
        // Markers at z=2 and z=66 are exactly 66 - 2 = 64 blocks apart.
        BlockPos markerAt66 = placeMachine(CSItems.TWIN_SIGHTING_MARKER, 66);
        // Button 0 records the z=2 marker as the baseline in the player's field-science data
        // (linked, light 8).
        press(markerAt2, 0, "twin_sighting_marker.baseline_recorded", "linked", 8);
        player.setPos(0, 0, 66);
        press(markerAt66, 1, "twin_sighting_marker.success", "valid_pair", 12);
        // Both markers end as valid_pair with light 12. The log is granted and held, and the
        // pending baseline is cleared.
        assertEquals(List.of("valid_pair", 12, true, 1, false), List.of(machineState(markerAt2), state(markerAt2).getLightEmission(),
                hasProof(CSItems.TWIN_SIGHTING_LOG), countHeld(CSItems.TWIN_SIGHTING_LOG), fieldScienceData().hasPendingTwinMarker()));
    }

    /** Marker rules: validate without baseline records one, too close, other dimension keeps it, a vanished baseline clears it. */
    @Test
    void twinRules() {
        BlockPos markerAt2 = placeMachine(CSItems.TWIN_SIGHTING_MARKER, 2);
        // z=65 is 65 - 2 = 63 blocks from z=2, one short of the 64 used in twinMarkers.
        BlockPos markerAt65 = placeMachine(CSItems.TWIN_SIGHTING_MARKER, 65);
        BlockPos markerAt66 = placeMachine(CSItems.TWIN_SIGHTING_MARKER, 66);
        player.setPos(0, 0, 65);
        // Validating with no pending baseline records one instead of failing.
        press(markerAt65, 1, "twin_sighting_marker.baseline_recorded", "linked", 8);
        player.setPos(0, 0, 0);
        // Validating at z=2 against the z=65 baseline, 63 blocks apart, gives too_close.
        press(markerAt2, 1, "twin_sighting_marker.too_close", "unlinked", 0);
        FieldScienceData moonBaseline = new FieldScienceData()
                .withPendingTwinMarker(ResourceLocation.fromNamespaceAndPath("stellaris", "moon"), markerAt2);
        // Replaces the data with a baseline in another dimension. The next validation refuses it
        // but leaves it pending, as the assertion checks.
        player.setData(CSAttachments.FIELD_SCIENCE, moonBaseline);
        player.setPos(0, 0, 66);
        press(markerAt66, 1, "twin_sighting_marker.invalid_baseline", "unlinked", 0);
        assertEquals(moonBaseline.pendingTwinMarker(), fieldScienceData().pendingTwinMarker());
        player.setPos(0, 0, 0);
        // Records z=2 as the baseline again, then removes that marker block so validation finds
        // the baseline gone.
        use(markerAt2, 0);
        level.removeBlock(markerAt2, false);
        player.setPos(0, 0, 66);
        press(markerAt66, 1, "twin_sighting_marker.invalid_baseline", "unlinked", 0);
        // The vanished baseline is cleared, and no log was granted.
        assertEquals(List.of(false, false), List.of(fieldScienceData().hasPendingTwinMarker(), hasProof(CSItems.TWIN_SIGHTING_LOG)));
    }

    /** The three proof items quick-moved into the console and the three ledger proofs give the manifest. */
    @Test
    void missionConsole() {
        BlockPos pos = placeMachine(CSItems.MISSION_CONSOLE, 2);
        grant(CSItems.VERIFIED_LUNAR_SURVEY, CSItems.VERIFIED_STARLIGHT_READING, CSItems.TWIN_SIGHTING_LOG);
        use(pos);
        // Indexes 30-32 are hotbar slots 0-2 (3 console slots + 27), where the proof items granted
        // above sit.
        for (int slot = 30; slot < 33; slot++) {
            player.containerMenu.quickMoveStack(player, slot);
        }
        press(pos, 0, "mission_console.success", "manifest_complete", 12);
        // The manifest is recorded and held. A twin log count of 0 shows the console used up its
        // input items.
        assertEquals(List.of(true, 1, 0), List.of(hasProof(CSItems.FIRST_ORBITAL_MANIFEST), countHeld(CSItems.FIRST_ORBITAL_MANIFEST),
                countHeld(CSItems.TWIN_SIGHTING_LOG)));
    }

    /** Console rules: other items stay out, items without ledger proofs (READY), a missing item (IDLE). */
    @Test
    void consoleRules() {
        BlockPos pos = placeMachine(CSItems.MISSION_CONSOLE, 2);
        MissionConsoleBlockEntity console = blockEntity(pos);
        player.getInventory().setItem(0, stack(CSItems.MOON_DUST_SAMPLE, 1));
        use(pos);
        // Moon dust is not accepted. The quick-move leaves it with the player, and the console
        // stays empty.
        player.containerMenu.quickMoveStack(player, 30);
        assertEquals(List.of(1, true), List.of(countHeld(CSItems.MOON_DUST_SAMPLE), console.isEmpty()));
        console.setItem(0, stack(CSItems.VERIFIED_LUNAR_SURVEY, 1));
        console.setItem(1, stack(CSItems.TWIN_SIGHTING_LOG, 1));
        console.setItem(2, stack(CSItems.VERIFIED_STARLIGHT_READING, 1));
        // All three items are present but there are no ledger proofs, so the display shows ready,
        // light 8.
        press(pos, 0, "mission_console.missing_ledger_proof", "ready", 8);
        grant(CSItems.VERIFIED_LUNAR_SURVEY, CSItems.TWIN_SIGHTING_LOG);
        // Two of the three ledger proofs still fail the same way.
        press(pos, 0, "mission_console.missing_ledger_proof", "ready", 8);
        grant(CSItems.VERIFIED_STARLIGHT_READING);
        console.setItem(2, ItemStack.EMPTY);
        // With all ledger proofs present, a missing item gives missing_proof_items and idle, and
        // no manifest.
        press(pos, 0, "mission_console.missing_proof_items", "idle", 0);
        assertFalse(hasProof(CSItems.FIRST_ORBITAL_MANIFEST));
    }

    /** Each machine opens a screen titled from the lang file with one labelled button per action. */
    @Test
    void screens() {
        List<String> screenLabels = new ArrayList<>();
        // Each machine gets its own z so the placements do not overlap.
        int z = 2;
        for (DeferredItem<BlockItem> machine : List.of(CSItems.OBSERVATORY, CSItems.LIGHT_READER, CSItems.STARLIGHT_PRISM,
                CSItems.TWIN_SIGHTING_MARKER, CSItems.MISSION_CONSOLE)) {
            use(placeMachine(machine, z));
            z++;
            Screen screen = Minecraft.getInstance().screen;
            // Each label is the screen title followed by the button labels in screen order,
            // formatted by List.toString.
            screenLabels.add(screen.getTitle().getString()
                    + screen.children().stream().map(button -> button.getMessage().getString()).toList());
        }
        assertEquals(List.of("Observatory[Certify]", "Light Reader[Calibrate, Analyze]", "Starlight Prism[Capture]",
                "Twin Sighting Marker[Record Baseline, Validate Pair]", "Mission Console[Assemble]"), screenLabels);
    }

    void copyBlockEntity(BlockPos from, BlockPos to) {
        BlockEntity source = blockEntity(from);
        BlockEntity target = blockEntity(to);
        // Saves the source's data and loads it into the target to mimic a chunk save and reload.
        // Only block-entity data moves, not the block state.
        target.loadWithComponents(source.saveWithoutMetadata(null), null);
    }

    /** A light reader's items and calibration, and a prism's charge and cooldown, survive save and load. */
    @Test
    void saveLoad() {
        BlockPos readerPos = placeMachine(CSItems.LIGHT_READER, 2);
        BlockPos loadedReaderPos = placeMachine(CSItems.LIGHT_READER, 3);
        BlockPos prismPos = placeMachine(CSItems.STARLIGHT_PRISM, 4);
        BlockPos loadedPrismPos = placeMachine(CSItems.STARLIGHT_PRISM, 5);
        LightReaderBlockEntity reader = blockEntity(readerPos);
        reader.setItem(0, stack(CSItems.LUNAR_SURVEY_NOTES, 2));
        // Button 0 calibrates the reader before its data is copied.
        use(readerPos, 0);
        level.dayTime = 13000;
        level.gameTime = 1000;
        // One night capture at gameTime 1000 gives the prism one charge and a cooldown start.
        use(prismPos, 0);
        copyBlockEntity(readerPos, loadedReaderPos);
        copyBlockEntity(prismPos, loadedPrismPos);
        LightReaderBlockEntity loadedReader = blockEntity(loadedReaderPos);
        assertEquals(2, loadedReader.getItem(0).getCount());
        // The copy analyzes at once, so the calibration came across along with the two notes.
        press(loadedReaderPos, 1, "light_reader.success", "success", 11);
        // At gameTime 1000 the copy is still in cooldown, so the last capture time was restored.
        // Light is 0 because the copied prism's block state was never set to aligned.
        press(loadedPrismPos, 0, "prism.cooldown", null, 0);
        level.gameTime = 1100;
        // 100 ticks later the capture gives capturing, the second step, so the earlier charge
        // carried over.
        press(loadedPrismPos, 0, "prism.charge_progress", "capturing", 11);
    }
}
