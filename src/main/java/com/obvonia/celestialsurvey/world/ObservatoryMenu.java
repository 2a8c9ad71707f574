package com.obvonia.celestialsurvey.world;

import com.obvonia.celestialsurvey.fieldscience.FieldScienceMenuSupport;
import com.obvonia.celestialsurvey.fieldscience.InventoryFieldScienceMenu;
import com.obvonia.celestialsurvey.registry.CSBlocks;
import com.obvonia.celestialsurvey.registry.CSMenuTypes;

import java.util.Locale;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

/**
 * The observatory's sample slot, then the player's inventory.
 */
public final class ObservatoryMenu extends InventoryFieldScienceMenu {
    private final ObservatoryBlockEntity observatory;

    /**
     * Client-side constructor. It locates the observatory from the position sent in the buffer.
     */
    public ObservatoryMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buffer) {
        this(containerId, playerInventory, FieldScienceMenuSupport.findBlockEntity(playerInventory, buffer, ObservatoryBlockEntity.class));
    }

    public ObservatoryMenu(int containerId, Inventory playerInventory, ObservatoryBlockEntity observatory) {
        super(CSMenuTypes.OBSERVATORY.get(), containerId, playerInventory, observatory, CSBlocks.OBSERVATORY.get());
        this.observatory = observatory;
    }

    @Override
    public boolean clickMenuButton(Player player, int buttonId) {
        // Actions run only on the server. The client returns false. Button 0 certifies; unknown
        // button ids are rejected.
        if (!(player instanceof ServerPlayer serverPlayer) || buttonId != 0) {
            return false;
        }
        ObservatoryCertificationResult result = observatory.certify(serverPlayer);
        // For example, SUCCESS gives "message.aoa_celestial_survey.observatory.success".
        serverPlayer.sendSystemMessage(Component.translatable(
                "message.aoa_celestial_survey.observatory." + result.name().toLowerCase(Locale.ROOT)));
        broadcastChanges();
        return true;
    }
}
