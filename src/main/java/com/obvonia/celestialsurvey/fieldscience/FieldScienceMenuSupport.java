/*
 * Constants for laying out the player's inventory in menus: a 27-slot main area in 3 rows of 9
 * plus a 9-slot hotbar. Also a lookup that resolves a menu's block entity from the player's
 * current level. The buffer overload reads a block position and hands it to the position overload.
 */
package com.obvonia.celestialsurvey.fieldscience;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class FieldScienceMenuSupport {
    public static final int PLAYER_INVENTORY_ROWS = 3;
    public static final int PLAYER_INVENTORY_COLUMNS = 9;
    public static final int PLAYER_INVENTORY_SIZE = PLAYER_INVENTORY_COLUMNS * PLAYER_INVENTORY_ROWS;
    public static final int HOTBAR_SIZE = PLAYER_INVENTORY_COLUMNS;

    private FieldScienceMenuSupport() {
    }

    public static <T extends BlockEntity> T findBlockEntity(Inventory playerInventory, RegistryFriendlyByteBuf buffer, Class<T> type) {
        return findBlockEntity(playerInventory, buffer.readBlockPos(), type);
    }

    /**
     * Never returns null. An empty position or a block entity of another type throws
     * IllegalStateException, naming the expected class and the position.
     */
    public static <T extends BlockEntity> T findBlockEntity(Inventory playerInventory, BlockPos pos, Class<T> type) {
        BlockEntity blockEntity = playerInventory.player.level().getBlockEntity(pos);
        if (type.isInstance(blockEntity)) {
            return type.cast(blockEntity);
        }
        throw new IllegalStateException("Expected " + type.getSimpleName() + " at " + pos);
    }
}
