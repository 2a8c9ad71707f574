package com.obvonia.celestialsurvey.fieldscience;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A block entity with a fixed number of item slots, saved with it. Subclasses decide what each
 * slot accepts through canPlaceItem.
 */
public abstract class InventoryFieldScienceBlockEntity extends BlockEntity implements Container {
    protected final NonNullList<ItemStack> items;

    protected InventoryFieldScienceBlockEntity(BlockEntityType<?> type, BlockPos worldPosition, BlockState blockState, int slotCount) {
        super(type, worldPosition, blockState);
        this.items = NonNullList.withSize(slotCount, ItemStack.EMPTY);
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack stack : items) {
            if (!stack.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the stored stack itself, not a copy, so shrinking it changes the slot.
     */
    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack removed = ContainerHelper.removeItem(items, slot, amount);
        if (!removed.isEmpty()) {
            setChanged();
        }
        return removed;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        return ContainerHelper.takeItem(items, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        setChanged();
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public void clearContent() {
        for (int slot = 0; slot < items.size(); slot++) {
            items.set(slot, ItemStack.EMPTY);
        }
    }

    /**
     * True when the slot is empty, or holds the same item with room for the whole stack.
     */
    protected boolean canMergeOutput(int slot, ItemStack stack) {
        ItemStack existing = items.get(slot);
        return existing.isEmpty()
                || (ItemStack.isSameItemSameComponents(existing, stack)
                && existing.getCount() + stack.getCount() <= existing.getMaxStackSize());
    }

    /**
     * Assumes canMergeOutput returned true. It does not call setChanged.
     */
    protected void mergeOutput(int slot, ItemStack stack) {
        ItemStack existing = items.get(slot);
        if (existing.isEmpty()) {
            items.set(slot, stack);
        } else {
            existing.grow(stack.getCount());
        }
    }

    /**
     * Sets whichever machine state property the block has. Does nothing without a level, and
     * writes only on an actual change, to avoid redundant block updates.
     */
    protected void setPhase(int phase) {
        if (level == null) {
            return;
        }
        BlockState state = getBlockState();
        BlockState newState = state;
        if (state.hasProperty(LightReaderBlock.ANALYSIS_STATE)) {
            newState = state.setValue(LightReaderBlock.ANALYSIS_STATE, FieldScienceStates.AnalysisState.fromPhase(phase));
        } else if (state.hasProperty(StarlightPrismBlock.PRISM_STATE)) {
            newState = state.setValue(StarlightPrismBlock.PRISM_STATE, FieldScienceStates.PrismState.fromPhase(phase));
        } else if (state.hasProperty(MissionConsoleBlock.CONSOLE_STATE)) {
            newState = state.setValue(MissionConsoleBlock.CONSOLE_STATE, FieldScienceStates.ConsoleState.fromPhase(phase));
        }
        // setValue hands back the same state when the value is unchanged.
        if (newState != state) {
            level.setBlock(worldPosition, newState, Block.UPDATE_ALL);
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        ContainerHelper.loadAllItems(tag, items, registries);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, items, registries);
    }
}
