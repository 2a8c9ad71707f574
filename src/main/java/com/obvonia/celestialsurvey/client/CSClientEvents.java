package com.obvonia.celestialsurvey.client;

import com.obvonia.celestialsurvey.registry.CSMenuTypes;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Client-only registrations. Loaded only on the physical client.
 */
public final class CSClientEvents {
    private CSClientEvents() {
    }

    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(CSClientEvents::registerScreens);
    }

    /**
     * Every menu uses CSMachineScreen. The action names are listed in button-id order, so the
     * n-th name labels the button that sends id n.
     */
    private static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(CSMenuTypes.OBSERVATORY.get(), screen("certify"));
        event.register(CSMenuTypes.LIGHT_READER.get(), screen("calibrate", "analyze"));
        event.register(CSMenuTypes.STARLIGHT_PRISM.get(), screen("capture"));
        event.register(CSMenuTypes.TWIN_SIGHTING_MARKER.get(), screen("record_baseline", "validate_pair"));
        event.register(CSMenuTypes.MISSION_CONSOLE.get(), screen("assemble"));
    }

    private static <T extends AbstractContainerMenu> MenuScreens.ScreenConstructor<T, CSMachineScreen<T>> screen(String... actions) {
        return (menu, inventory, title) -> new CSMachineScreen<>(menu, inventory, title, actions);
    }
}
