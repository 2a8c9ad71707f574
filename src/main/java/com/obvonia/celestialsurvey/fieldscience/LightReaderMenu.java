/*
 * Handles the light reader's menu. The shared base lays out the reader's slots and the player's
 * inventory. clickMenuButton turns the screen's button ids into calls on the reader on the server,
 * reports each result to the player through FieldScienceMessages, then pushes the resulting slot
 * changes to the client.
 */
package com.obvonia.celestialsurvey.fieldscience;

import com.obvonia.celestialsurvey.registry.CSBlocks;
import com.obvonia.celestialsurvey.registry.CSMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

/**
 * The reader's input and output slots, then the player's inventory.
 */
public final class LightReaderMenu extends InventoryFieldScienceMenu {
    private final LightReaderBlockEntity reader;

    /**
     * Client-side constructor. It locates the reader from the position sent in the buffer.
     */
    public LightReaderMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buffer) {
        this(containerId, playerInventory, FieldScienceMenuSupport.findBlockEntity(playerInventory, buffer, LightReaderBlockEntity.class));
    }

    public LightReaderMenu(int containerId, Inventory playerInventory, LightReaderBlockEntity reader) {
        super(CSMenuTypes.LIGHT_READER.get(), containerId, playerInventory, reader, CSBlocks.LIGHT_READER.get());
        this.reader = reader;
    }

    @Override
    public boolean clickMenuButton(Player player, int buttonId) {
        // Both actions need a server player, so elsewhere nothing runs and false is returned.
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return false;
        }
        FieldScienceActionResult result;
        // Button 0 calibrates, button 1 analyzes the input.
        if (buttonId == 0) {
            result = reader.calibrate();
        } else if (buttonId == 1) {
            result = reader.analyze(serverPlayer);
        } else {
            // Any other id is rejected before a message is sent.
            return false;
        }
        FieldScienceMessages.send(serverPlayer, "light_reader", result);
        // Sends the slot changes the action made to the viewing client.
        broadcastChanges();
        return true;
    }
}
