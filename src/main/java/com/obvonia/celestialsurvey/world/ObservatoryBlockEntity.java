package com.obvonia.celestialsurvey.world;

import com.obvonia.celestialsurvey.fieldscience.FieldScienceInventory;
import com.obvonia.celestialsurvey.fieldscience.InventoryFieldScienceBlockEntity;
import com.obvonia.celestialsurvey.ledger.ProofCatalog;
import com.obvonia.celestialsurvey.ledger.ProofLedger;
import com.obvonia.celestialsurvey.registry.CSBlockEntities;
import com.obvonia.celestialsurvey.registry.CSItems;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * One sample slot. Certifying turns one moon dust sample into lunar survey notes for the player,
 * who later analyzes them in the light reader.
 */
public final class ObservatoryBlockEntity extends InventoryFieldScienceBlockEntity implements MenuProvider {
    public static final int SAMPLE_SLOT = 0;

    public ObservatoryBlockEntity(BlockPos worldPosition, BlockState blockState) {
        super(CSBlockEntities.OBSERVATORY.get(), worldPosition, blockState, 1);
    }

    /**
     * Checks run in order and the first failure is returned. Nothing changes unless the result is
     * SUCCESS.
     */
    public ObservatoryCertificationResult certify(ServerPlayer player) {
        if (!(level instanceof ServerLevel)) {
            return ObservatoryCertificationResult.FAILED;
        }
        // A player whose ledger already holds the verified lunar survey gets no more notes.
        if (ProofLedger.has(player, ProofCatalog.VERIFIED_LUNAR_SURVEY)) {
            return ObservatoryCertificationResult.ALREADY_CERTIFIED;
        }
        ItemStack sample = getItem(SAMPLE_SLOT);
        if (!sample.is(CSItems.MOON_DUST_SAMPLE.get())) {
            return ObservatoryCertificationResult.MISSING_SAMPLE;
        }
        ItemStack notes = new ItemStack(CSItems.LUNAR_SURVEY_NOTES.get());
        // Checked before the sample is used, so a full inventory costs nothing.
        if (!FieldScienceInventory.canAccept(player, notes)) {
            return ObservatoryCertificationResult.INVENTORY_FULL;
        }
        sample.shrink(1);
        setChanged();
        FieldScienceInventory.addOrDrop(player, notes);
        return ObservatoryCertificationResult.SUCCESS;
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // The only slot takes moon dust samples and nothing else.
        return stack.is(CSItems.MOON_DUST_SAMPLE.get());
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.aoa_celestial_survey.observatory");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new ObservatoryMenu(containerId, playerInventory, this);
    }
}
