package com.obvonia.celestialsurvey.fieldscience;

import com.obvonia.celestialsurvey.registry.CSBlocks;
import com.obvonia.celestialsurvey.registry.CSMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

/**
 * The console's three proof slots, then the player's inventory.
 */
public final class MissionConsoleMenu extends InventoryFieldScienceMenu {
    private final MissionConsoleBlockEntity console;

    /**
     * Client-side constructor. It locates the console from the position sent in the buffer.
     */
    public MissionConsoleMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buffer) {
        this(containerId, playerInventory, FieldScienceMenuSupport.findBlockEntity(playerInventory, buffer, MissionConsoleBlockEntity.class));
    }

    public MissionConsoleMenu(int containerId, Inventory playerInventory, MissionConsoleBlockEntity console) {
        super(CSMenuTypes.MISSION_CONSOLE.get(), containerId, playerInventory, console, CSBlocks.MISSION_CONSOLE.get());
        this.console = console;
    }

    @Override
    public boolean clickMenuButton(Player player, int buttonId) {
        // Actions run only on the server. The client returns false. Button 0 assembles the
        // manifest; unknown button ids are rejected.
        if (!(player instanceof ServerPlayer serverPlayer) || buttonId != 0) {
            return false;
        }
        FieldScienceMessages.send(serverPlayer, "mission_console", console.assembleManifest(serverPlayer));
        broadcastChanges();
        return true;
    }
}
