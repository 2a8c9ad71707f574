/*
 * Checks the mod's startup registration: it counts the entries in the mod's namespace across six
 * registries, then reads the mod's creative tab for its title, its icon and the exact order of its
 * items.
 */
package com.obvonia.celestialsurvey;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvonia.celestialsurvey.registry.CSItems;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;

class StartTest extends HostSupport {
    /** Every register filled; the creative tab's items in order, its icon and lang title. */
    @Test
    void start() {
        // Maps each registry to the number of its ids in the mod's namespace; the list keeps the
        // order named here, so the expected counts pair up as blocks, items, block entity types,
        // menus, creative tabs and attachment types.
        List<Long> modEntryCounts = Stream.<Registry<?>>of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM,
                        BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU, BuiltInRegistries.CREATIVE_MODE_TAB,
                        NeoForgeRegistries.ATTACHMENT_TYPES)
                .map(registry -> registry.entries().keySet().stream()
                        .filter(id -> id.getNamespace().equals(CelestialSurvey.MOD_ID))
                        .count())
                .toList();
        // The tab string below names 34 items, matching the item count, so registering another
        // item means updating both.
        assertEquals(List.of(25L, 34L, 5L, 5L, 1L, 2L), modEntryCounts);
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(CelestialSurvey.id("celestial_survey"));
        assertEquals("Celestial Survey", tab.getDisplayName().getString());
        assertTrue(tab.getIconItem().is(CSItems.VERIFIED_LUNAR_SURVEY.get()));
        // Item paths joined by single spaces in display order, so any change in order or spacing
        // breaks the match.
        String tabItemPaths = tab.getDisplayItems().stream()
                .map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath())
                .collect(Collectors.joining(" "));
        assertEquals("observatory space_hull plated_hull reinforced_hull hull_window sealed_floor sealed_ceiling ship_light_strip_white"
                + " ship_light_strip_red ship_light_strip_amber ship_light_strip_yellow ship_light_strip_lime ship_light_strip_green"
                + " ship_light_strip_cyan ship_light_strip_light_blue ship_light_strip_blue reactor_core capacitor_bank energy_conduit"
                + " cargo_container astrocartography_console light_reader starlight_prism twin_sighting_marker mission_console moon_dust_sample"
                + " starlight_sample lunar_survey_notes starlight_analysis verified_lunar_survey verified_starlight_reading twin_sighting_log"
                + " first_orbital_manifest test_proof", tabItemPaths);
    }
}
