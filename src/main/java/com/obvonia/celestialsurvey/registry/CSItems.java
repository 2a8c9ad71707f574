/*
 * Declares every item of the mod through one NeoForge deferred item register under the
 * "aoa_celestial_survey" namespace. The items are plain stackable items, proof items that each
 * carry three tooltip translation keys, and block items that wrap the block holders in CSBlocks.
 * Nothing is built when the class loads: each field is a holder that resolves only after register
 * has attached ITEMS to the mod event bus and the item registry event has fired. The block items
 * look up CSBlocks holders at that point, so those blocks must be registered through their own
 * register as well.
 */
package com.obvonia.celestialsurvey.registry;

import com.obvonia.celestialsurvey.item.ProofItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CSItems {
    /**
     * Every field below is queued on this register, and the namespace given here becomes the
     * namespace of each item's registry name, the same namespace the proof tooltip keys use.
     */
    private static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("aoa_celestial_survey");

    /**
     * registerSimpleItem builds a plain Item from the given properties, and stacksTo(1) keeps each
     * test proof alone in its slot.
     */
    public static final DeferredItem<Item> TEST_PROOF = ITEMS.registerSimpleItem(
            "test_proof",
            new Item.Properties().stacksTo(1)
    );

    /**
     * Default properties leave the vanilla maximum stack size of 64, unlike the notes and analysis
     * items below, which cap at 16.
     */
    public static final DeferredItem<Item> MOON_DUST_SAMPLE = ITEMS.registerSimpleItem(
            "moon_dust_sample",
            new Item.Properties()
    );

    public static final DeferredItem<Item> STARLIGHT_SAMPLE = ITEMS.registerSimpleItem(
            "starlight_sample",
            new Item.Properties()
    );

    /**
     * A stack of 16 notes fills one slot, so a 17th note starts a new stack.
     */
    public static final DeferredItem<Item> LUNAR_SURVEY_NOTES = ITEMS.registerSimpleItem(
            "lunar_survey_notes",
            new Item.Properties().stacksTo(16)
    );

    public static final DeferredItem<Item> STARLIGHT_ANALYSIS = ITEMS.registerSimpleItem(
            "starlight_analysis",
            new Item.Properties().stacksTo(16)
    );

    /**
     * register takes a supplier, so the ProofItem is constructed only when the item registry
     * fires. The three keys are passed in layer order, 1 to 3, and each key's middle segment
     * repeats the item's registry name.
     */
    public static final DeferredItem<ProofItem> VERIFIED_LUNAR_SURVEY = ITEMS.register(
            "verified_lunar_survey",
            () -> new ProofItem(
                    new Item.Properties().stacksTo(1),
                    "tooltip.aoa_celestial_survey.verified_lunar_survey.layer_1",
                    "tooltip.aoa_celestial_survey.verified_lunar_survey.layer_2",
                    "tooltip.aoa_celestial_survey.verified_lunar_survey.layer_3"
            )
    );

    /**
     * Follows the same pattern as the lunar survey proof, with keys built from this item's own
     * registry name.
     */
    public static final DeferredItem<ProofItem> VERIFIED_STARLIGHT_READING = ITEMS.register(
            "verified_starlight_reading",
            () -> new ProofItem(
                    new Item.Properties().stacksTo(1),
                    "tooltip.aoa_celestial_survey.verified_starlight_reading.layer_1",
                    "tooltip.aoa_celestial_survey.verified_starlight_reading.layer_2",
                    "tooltip.aoa_celestial_survey.verified_starlight_reading.layer_3"
            )
    );

    public static final DeferredItem<ProofItem> TWIN_SIGHTING_LOG = ITEMS.register(
            "twin_sighting_log",
            () -> new ProofItem(
                    new Item.Properties().stacksTo(1),
                    "tooltip.aoa_celestial_survey.twin_sighting_log.layer_1",
                    "tooltip.aoa_celestial_survey.twin_sighting_log.layer_2",
                    "tooltip.aoa_celestial_survey.twin_sighting_log.layer_3"
            )
    );

    public static final DeferredItem<ProofItem> FIRST_ORBITAL_MANIFEST = ITEMS.register(
            "first_orbital_manifest",
            () -> new ProofItem(
                    new Item.Properties().stacksTo(1),
                    "tooltip.aoa_celestial_survey.first_orbital_manifest.layer_1",
                    "tooltip.aoa_celestial_survey.first_orbital_manifest.layer_2",
                    "tooltip.aoa_celestial_survey.first_orbital_manifest.layer_3"
            )
    );

    /**
     * registerSimpleBlockItem wraps the block held by the given holder in a BlockItem with default
     * properties. Each block item here uses the same name as its block.
     */
    public static final DeferredItem<BlockItem> OBSERVATORY =
            ITEMS.registerSimpleBlockItem("observatory", CSBlocks.OBSERVATORY);

    public static final DeferredItem<BlockItem> SPACE_HULL =
            ITEMS.registerSimpleBlockItem("space_hull", CSBlocks.SPACE_HULL);

    public static final DeferredItem<BlockItem> PLATED_HULL =
            ITEMS.registerSimpleBlockItem("plated_hull", CSBlocks.PLATED_HULL);

    public static final DeferredItem<BlockItem> REINFORCED_HULL =
            ITEMS.registerSimpleBlockItem("reinforced_hull", CSBlocks.REINFORCED_HULL);

    public static final DeferredItem<BlockItem> HULL_WINDOW =
            ITEMS.registerSimpleBlockItem("hull_window", CSBlocks.HULL_WINDOW);

    public static final DeferredItem<BlockItem> SEALED_FLOOR =
            ITEMS.registerSimpleBlockItem("sealed_floor", CSBlocks.SEALED_FLOOR);

    public static final DeferredItem<BlockItem> SEALED_CEILING =
            ITEMS.registerSimpleBlockItem("sealed_ceiling", CSBlocks.SEALED_CEILING);

    /**
     * The nine light strip colours each get their own block item, each paired by name with the
     * matching CSBlocks entry.
     */
    public static final DeferredItem<BlockItem> SHIP_LIGHT_STRIP_WHITE =
            ITEMS.registerSimpleBlockItem("ship_light_strip_white", CSBlocks.SHIP_LIGHT_STRIP_WHITE);

    public static final DeferredItem<BlockItem> SHIP_LIGHT_STRIP_RED =
            ITEMS.registerSimpleBlockItem("ship_light_strip_red", CSBlocks.SHIP_LIGHT_STRIP_RED);

    public static final DeferredItem<BlockItem> SHIP_LIGHT_STRIP_AMBER =
            ITEMS.registerSimpleBlockItem("ship_light_strip_amber", CSBlocks.SHIP_LIGHT_STRIP_AMBER);

    public static final DeferredItem<BlockItem> SHIP_LIGHT_STRIP_YELLOW =
            ITEMS.registerSimpleBlockItem("ship_light_strip_yellow", CSBlocks.SHIP_LIGHT_STRIP_YELLOW);

    public static final DeferredItem<BlockItem> SHIP_LIGHT_STRIP_LIME =
            ITEMS.registerSimpleBlockItem("ship_light_strip_lime", CSBlocks.SHIP_LIGHT_STRIP_LIME);

    public static final DeferredItem<BlockItem> SHIP_LIGHT_STRIP_GREEN =
            ITEMS.registerSimpleBlockItem("ship_light_strip_green", CSBlocks.SHIP_LIGHT_STRIP_GREEN);

    public static final DeferredItem<BlockItem> SHIP_LIGHT_STRIP_CYAN =
            ITEMS.registerSimpleBlockItem("ship_light_strip_cyan", CSBlocks.SHIP_LIGHT_STRIP_CYAN);

    public static final DeferredItem<BlockItem> SHIP_LIGHT_STRIP_LIGHT_BLUE =
            ITEMS.registerSimpleBlockItem("ship_light_strip_light_blue", CSBlocks.SHIP_LIGHT_STRIP_LIGHT_BLUE);

    public static final DeferredItem<BlockItem> SHIP_LIGHT_STRIP_BLUE =
            ITEMS.registerSimpleBlockItem("ship_light_strip_blue", CSBlocks.SHIP_LIGHT_STRIP_BLUE);

    /**
     * Reactor core, capacitor bank and energy conduit are exposed only as placeable block items,
     * with no extra properties.
     */
    public static final DeferredItem<BlockItem> REACTOR_CORE =
            ITEMS.registerSimpleBlockItem("reactor_core", CSBlocks.REACTOR_CORE);

    public static final DeferredItem<BlockItem> CAPACITOR_BANK =
            ITEMS.registerSimpleBlockItem("capacitor_bank", CSBlocks.CAPACITOR_BANK);

    public static final DeferredItem<BlockItem> ENERGY_CONDUIT =
            ITEMS.registerSimpleBlockItem("energy_conduit", CSBlocks.ENERGY_CONDUIT);

    public static final DeferredItem<BlockItem> CARGO_CONTAINER =
            ITEMS.registerSimpleBlockItem("cargo_container", CSBlocks.CARGO_CONTAINER);

    /**
     * The field science blocks below use the same names as the menu types registered in
     * CSMenuTypes.
     */
    public static final DeferredItem<BlockItem> ASTROCARTOGRAPHY_CONSOLE =
            ITEMS.registerSimpleBlockItem("astrocartography_console", CSBlocks.ASTROCARTOGRAPHY_CONSOLE);

    public static final DeferredItem<BlockItem> LIGHT_READER =
            ITEMS.registerSimpleBlockItem("light_reader", CSBlocks.LIGHT_READER);

    public static final DeferredItem<BlockItem> STARLIGHT_PRISM =
            ITEMS.registerSimpleBlockItem("starlight_prism", CSBlocks.STARLIGHT_PRISM);

    public static final DeferredItem<BlockItem> TWIN_SIGHTING_MARKER =
            ITEMS.registerSimpleBlockItem("twin_sighting_marker", CSBlocks.TWIN_SIGHTING_MARKER);

    public static final DeferredItem<BlockItem> MISSION_CONSOLE =
            ITEMS.registerSimpleBlockItem("mission_console", CSBlocks.MISSION_CONSOLE);

    /**
     * The class only holds static registry handles, so it cannot be instantiated.
     */
    private CSItems() {
    }

    /**
     * Must run once, during mod construction, with the mod event bus. If it is skipped, none of
     * the fields above are ever filled, and calling get on any of them fails.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
