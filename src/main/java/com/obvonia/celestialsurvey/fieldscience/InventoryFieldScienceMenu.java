package com.obvonia.celestialsurvey.fieldscience;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * The menu of a machine with slots: the machine's slots first, then the player's 27 main slots and
 * 9 hotbar slots. Actions arrive as button ids, which each subclass handles.
 */
public abstract class InventoryFieldScienceMenu extends AbstractContainerMenu {
    private final int machineSlots;
    private final ContainerLevelAccess access;
    private final Block block;

    protected InventoryFieldScienceMenu(MenuType<?> type, int containerId, Inventory playerInventory, InventoryFieldScienceBlockEntity machine, Block block) {
        super(type, containerId);
        this.machineSlots = machine.getContainerSize();
        this.access = ContainerLevelAccess.create(machine.getLevel(), machine.getBlockPos());
        this.block = block;
        for (int slot = 0; slot < machineSlots; slot++) {
            int machineSlot = slot;
            // Only what the machine's canPlaceItem allows goes in, so output slots take nothing.
            addSlot(new Slot(machine, slot, 62 + slot * 18, 35) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return container.canPlaceItem(machineSlot, stack);
                }
            });
        }
        // Main inventory rows use inventory indices 9 to 35, the hotbar 0 to 8.
        for (int row = 0; row < FieldScienceMenuSupport.PLAYER_INVENTORY_ROWS; row++) {
            for (int column = 0; column < FieldScienceMenuSupport.PLAYER_INVENTORY_COLUMNS; column++) {
                int index = FieldScienceMenuSupport.HOTBAR_SIZE + row * FieldScienceMenuSupport.PLAYER_INVENTORY_COLUMNS + column;
                addSlot(new Slot(playerInventory, index, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < FieldScienceMenuSupport.HOTBAR_SIZE; column++) {
            addSlot(new Slot(playerInventory, column, 8 + column * 18, 142));
        }
    }

    /**
     * Machine slots move to the player's inventory. Player slots move to the machine slots that
     * accept the item. Returns EMPTY when nothing moved.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        if (index < machineSlots) {
            if (!moveItemStackTo(stack, machineSlots, slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(stack, 0, machineSlots, false)) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // Closes once the block at that position is no longer this machine or the player is out of
        // reach.
        return stillValid(access, player, block);
    }
}
