package com.obvonia.celestialsurvey.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * The screen of every machine: its title and one button per action. Pressing the i-th button
 * sends button id i to the menu's clickMenuButton on the server.
 */
public class CSMachineScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {
    private final String[] actions;

    public CSMachineScreen(T menu, Inventory playerInventory, Component title, String... actions) {
        super(menu, playerInventory, title);
        this.actions = actions;
    }

    /**
     * Buttons sit in one row below the title, above the machine slots. Labels are
     * "button.aoa_celestial_survey.<action>".
     */
    @Override
    protected void init() {
        super.init();
        for (int i = 0; i < actions.length; i++) {
            int buttonId = i;
            addRenderableWidget(Button.builder(
                    Component.translatable("button.aoa_celestial_survey." + actions[i]),
                    button -> minecraft.gameMode.handleInventoryButtonClick(menu.containerId, buttonId))
                    .bounds(leftPos + 8 + i * 82, topPos + 14, 78, 20)
                    .build());
        }
    }

    /**
     * Draws nothing: the machines have no background texture.
     */
    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
    }
}
