/*
 * Helpers for handing items to a player. canAccept checks for room up front, and addOrDrop inserts
 * a stack and drops it at the player if the inventory does not take all of it.
 */
package com.obvonia.celestialsurvey.fieldscience;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class FieldScienceInventory {
    private FieldScienceInventory() {
    }

    public static boolean canAccept(ServerPlayer player, ItemStack stack) {
        // True when any slot is free or can merge with the stack. It does not check that the whole
        // stack fits.
        return stack.isEmpty() || player.getInventory().getFreeSlot() >= 0 || player.getInventory().getSlotWithRemainingSpace(stack) >= 0;
    }

    public static void addOrDrop(ServerPlayer player, ItemStack stack) {
        if (!player.getInventory().add(stack)) {
            player.drop(stack, false, false);
        }
    }
}
