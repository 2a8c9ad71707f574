package com.obvonia.celestialsurvey.fieldscience;

import com.obvonia.celestialsurvey.registry.CSBlocks;
import com.obvonia.celestialsurvey.registry.CSMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

/**
 * The prism's output slot, then the player's inventory.
 */
public final class StarlightPrismMenu extends InventoryFieldScienceMenu {
    private final StarlightPrismBlockEntity prism;

    /**
     * Client-side constructor. It locates the prism from the position sent in the buffer.
     */
    public StarlightPrismMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buffer) {
        this(containerId, playerInventory, FieldScienceMenuSupport.findBlockEntity(playerInventory, buffer, StarlightPrismBlockEntity.class));
    }

    public StarlightPrismMenu(int containerId, Inventory playerInventory, StarlightPrismBlockEntity prism) {
        super(CSMenuTypes.STARLIGHT_PRISM.get(), containerId, playerInventory, prism, CSBlocks.STARLIGHT_PRISM.get());
        this.prism = prism;
    }

    @Override
    public boolean clickMenuButton(Player player, int buttonId) {
        // Actions run only on the server. The client returns false. Button 0 captures; unknown
        // button ids are rejected.
        if (!(player instanceof ServerPlayer serverPlayer) || buttonId != 0) {
            return false;
        }
        FieldScienceMessages.send(serverPlayer, "prism", prism.capture());
        broadcastChanges();
        return true;
    }
}
