/*
 * Provides a slotless menu for the twin sighting marker whose two buttons drive the marker's
 * baseline and pairing actions. Button presses act only for server players, and the result is
 * reported to the player as a message. The menu holds no items and stays open only while the
 * marker block remains and the player is in reach.
 */
package com.obvonia.celestialsurvey.fieldscience;

import com.obvonia.celestialsurvey.registry.CSBlocks;
import com.obvonia.celestialsurvey.registry.CSMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;

public final class TwinSightingMarkerMenu extends AbstractContainerMenu {
    private final TwinSightingMarkerBlockEntity marker;
    private final ContainerLevelAccess access;

    /**
     * Buffer-based constructor: finds the marker block entity from the buffer through
     * FieldScienceMenuSupport and hands it to the main constructor.
     */
    public TwinSightingMarkerMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buffer) {
        this(containerId, playerInventory, FieldScienceMenuSupport.findBlockEntity(playerInventory, buffer, TwinSightingMarkerBlockEntity.class));
    }

    public TwinSightingMarkerMenu(int containerId, Inventory playerInventory, TwinSightingMarkerBlockEntity marker) {
        super(CSMenuTypes.TWIN_SIGHTING_MARKER.get(), containerId);
        this.marker = marker;
        // Captures the marker's level and position once so stillValid can check the block on later
        // ticks.
        this.access = ContainerLevelAccess.create(marker.getLevel(), marker.getBlockPos());
    }

    @Override
    public boolean clickMenuButton(Player player, int buttonId) {
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return false;
        }
        FieldScienceActionResult result;
        if (buttonId == 0) {
            result = marker.recordBaseline(serverPlayer);
        } else if (buttonId == 1) {
            result = marker.validatePair(serverPlayer);
        } else {
            return false;
        }
        FieldScienceMessages.send(serverPlayer, "twin_sighting_marker", result);
        broadcastChanges();
        return true;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return stillValid(access, player, CSBlocks.TWIN_SIGHTING_MARKER.get());
    }
}
