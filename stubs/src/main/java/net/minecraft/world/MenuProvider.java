// Stand-in for Minecraft 1.21.1's MenuProvider.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public interface MenuProvider {
    Component getDisplayName();

    /**
     * Declared directly here; in Minecraft it comes from MenuConstructor, which MenuProvider
     * extends.
     */
    AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player);
}
