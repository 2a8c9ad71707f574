/*
 * Registers the menu types for the observatory and the four field science screens in a deferred
 * menu register. Each type is built with IMenuTypeExtension.create, so its constructor also
 * receives the extra buffer the server writes when it opens the menu. The holders resolve only
 * after register has attached the deferred register to the mod event bus.
 */
package com.obvonia.celestialsurvey.registry;

import com.obvonia.celestialsurvey.fieldscience.LightReaderMenu;
import com.obvonia.celestialsurvey.fieldscience.MissionConsoleMenu;
import com.obvonia.celestialsurvey.fieldscience.StarlightPrismMenu;
import com.obvonia.celestialsurvey.fieldscience.TwinSightingMarkerMenu;
import com.obvonia.celestialsurvey.world.ObservatoryMenu;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CSMenuTypes {
    /**
     * The namespace matches the one used for items, so each menu type shares its registry name
     * with its block.
     */
    private static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(BuiltInRegistries.MENU, "aoa_celestial_survey");

    /**
     * ObservatoryMenu::new must match the three-argument factory of window id, player inventory
     * and extra buffer that IMenuTypeExtension.create expects.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<ObservatoryMenu>> OBSERVATORY =
            MENU_TYPES.register("observatory", () -> IMenuTypeExtension.create(ObservatoryMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<LightReaderMenu>> LIGHT_READER =
            MENU_TYPES.register("light_reader", () -> IMenuTypeExtension.create(LightReaderMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<StarlightPrismMenu>> STARLIGHT_PRISM =
            MENU_TYPES.register("starlight_prism", () -> IMenuTypeExtension.create(StarlightPrismMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<TwinSightingMarkerMenu>> TWIN_SIGHTING_MARKER =
            MENU_TYPES.register("twin_sighting_marker", () -> IMenuTypeExtension.create(TwinSightingMarkerMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<MissionConsoleMenu>> MISSION_CONSOLE =
            MENU_TYPES.register("mission_console", () -> IMenuTypeExtension.create(MissionConsoleMenu::new));

    private CSMenuTypes() {
    }

    /**
     * Must be called with the mod event bus before any menu opens, or the holders stay unbound.
     */
    public static void register(IEventBus modEventBus) {
        MENU_TYPES.register(modEventBus);
    }
}
