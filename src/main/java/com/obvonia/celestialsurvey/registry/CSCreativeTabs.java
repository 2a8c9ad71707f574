/*
 * Builds the mod's single creative tab, titled from the itemGroup.aoa_celestial_survey translation
 * key and shown with the verified lunar survey item as its icon. The icon and the contents are
 * suppliers that are resolved only when the game builds the tab. By then the item holders from
 * CSItems must already be registered. The tab exists only if register is called on the mod bus.
 */
package com.obvonia.celestialsurvey.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CSCreativeTabs {

	private static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
			DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "aoa_celestial_survey");

	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> CELESTIAL_SURVEY = CREATIVE_TABS.register(
			"celestial_survey",
			() -> CreativeModeTab.builder()
					.title(Component.translatable("itemGroup.aoa_celestial_survey"))
					.icon(() -> new ItemStack(CSItems.VERIFIED_LUNAR_SURVEY.get()))
					.displayItems((parameters, output) -> {
						// The tab lists items in exactly the order of these accept calls:
						// placeable blocks first, then samples and survey records, ending with
						// TEST_PROOF. A holder whose item was never registered makes its get()
						// fail when the tab is filled.
						output.accept(CSItems.OBSERVATORY.get());
						output.accept(CSItems.SPACE_HULL.get());
						output.accept(CSItems.PLATED_HULL.get());
						output.accept(CSItems.REINFORCED_HULL.get());
						output.accept(CSItems.HULL_WINDOW.get());
						output.accept(CSItems.SEALED_FLOOR.get());
						output.accept(CSItems.SEALED_CEILING.get());
						output.accept(CSItems.SHIP_LIGHT_STRIP_WHITE.get());
						output.accept(CSItems.SHIP_LIGHT_STRIP_RED.get());
						output.accept(CSItems.SHIP_LIGHT_STRIP_AMBER.get());
						output.accept(CSItems.SHIP_LIGHT_STRIP_YELLOW.get());
						output.accept(CSItems.SHIP_LIGHT_STRIP_LIME.get());
						output.accept(CSItems.SHIP_LIGHT_STRIP_GREEN.get());
						output.accept(CSItems.SHIP_LIGHT_STRIP_CYAN.get());
						output.accept(CSItems.SHIP_LIGHT_STRIP_LIGHT_BLUE.get());
						output.accept(CSItems.SHIP_LIGHT_STRIP_BLUE.get());
						output.accept(CSItems.REACTOR_CORE.get());
						output.accept(CSItems.CAPACITOR_BANK.get());
						output.accept(CSItems.ENERGY_CONDUIT.get());
						output.accept(CSItems.CARGO_CONTAINER.get());
						output.accept(CSItems.ASTROCARTOGRAPHY_CONSOLE.get());
						output.accept(CSItems.LIGHT_READER.get());
						output.accept(CSItems.STARLIGHT_PRISM.get());
						output.accept(CSItems.TWIN_SIGHTING_MARKER.get());
						output.accept(CSItems.MISSION_CONSOLE.get());
						output.accept(CSItems.MOON_DUST_SAMPLE.get());
						output.accept(CSItems.STARLIGHT_SAMPLE.get());
						output.accept(CSItems.LUNAR_SURVEY_NOTES.get());
						output.accept(CSItems.STARLIGHT_ANALYSIS.get());
						output.accept(CSItems.VERIFIED_LUNAR_SURVEY.get());
						output.accept(CSItems.VERIFIED_STARLIGHT_READING.get());
						output.accept(CSItems.TWIN_SIGHTING_LOG.get());
						output.accept(CSItems.FIRST_ORBITAL_MANIFEST.get());
						// Because TEST_PROOF is listed with the rest, it can be taken from the
						// creative tab like any other entry.
						output.accept(CSItems.TEST_PROOF.get());
					})
					.build()
	);

	private CSCreativeTabs() {
	}

	public static void register(IEventBus modEventBus) {
		CREATIVE_TABS.register(modEventBus);
	}
}
