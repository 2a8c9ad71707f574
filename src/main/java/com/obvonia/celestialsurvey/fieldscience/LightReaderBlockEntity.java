/*
 * Runs a light-reading machine with an input slot and an output slot: a player calibrates it, then
 * analyze turns one input item into a ledger proof. Lunar survey notes earn the verified lunar
 * survey proof only. A starlight sample also puts a starlight analysis item in the output slot.
 * Each successful analysis consumes one input and clears calibration, so calibrate and analyze
 * must alternate, and the calibration flag is saved with the block.
 */
package com.obvonia.celestialsurvey.fieldscience;

import com.obvonia.celestialsurvey.CelestialSurvey;
import com.obvonia.celestialsurvey.ledger.ProofActionResult;
import com.obvonia.celestialsurvey.ledger.ProofCatalog;
import com.obvonia.celestialsurvey.ledger.ProofGrantContext;
import com.obvonia.celestialsurvey.ledger.ProofLedger;
import com.obvonia.celestialsurvey.registry.CSBlockEntities;
import com.obvonia.celestialsurvey.registry.CSItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public final class LightReaderBlockEntity extends InventoryFieldScienceBlockEntity implements MenuProvider {
    /**
     * Slot indices into the two-slot inventory given to the superclass; canPlaceItem admits items
     * only into INPUT_SLOT, so the output slot is filled here only by mergeOutput.
     */
    public static final int INPUT_SLOT = 0;
    public static final int OUTPUT_SLOT = 1;

    /**
     * Set by calibrate and cleared by every successful proof grant; analyze refuses to work while
     * it is false.
     */
    private boolean calibrated;

    public LightReaderBlockEntity(BlockPos worldPosition, BlockState blockState) {
        super(CSBlockEntities.LIGHT_READER.get(), worldPosition, blockState, 2);
    }

    /**
     * Arms the machine for one analysis and shows phase 1; it cannot fail and may be repeated
     * while already calibrated.
     */
    public FieldScienceActionResult calibrate() {
        calibrated = true;
        setPhase(1);
        setChanged();
        return FieldScienceActionResult.SUCCESS;
    }

    /**
     * Checks run in a fixed order, so an empty input reports MISSING_INPUT even when uncalibrated.
     * Analyzing without calibration shows phase 3 and returns FAILED but changes nothing else, so
     * calibrating again recovers. Any other item in the input falls through to INVALID_INPUT.
     */
    public FieldScienceActionResult analyze(ServerPlayer player) {
        ItemStack input = getItem(INPUT_SLOT);
        if (input.isEmpty()) {
            return FieldScienceActionResult.MISSING_INPUT;
        }
        if (!calibrated) {
            setPhase(3);
            return FieldScienceActionResult.FAILED;
        }
        if (input.is(CSItems.LUNAR_SURVEY_NOTES.get())) {
            return grantProof(player, ProofCatalog.VERIFIED_LUNAR_SURVEY);
        }
        if (input.is(CSItems.STARLIGHT_SAMPLE.get())) {
            ItemStack analysis = new ItemStack(CSItems.STARLIGHT_ANALYSIS.get());
            // Output space is checked before granting, so a full output slot leaves the proof
            // ungranted and the sample in place instead of granting with nowhere to put the
            // analysis item.
            if (!canMergeOutput(OUTPUT_SLOT, analysis)) {
                return FieldScienceActionResult.INVENTORY_FULL;
            }
            // grantProof already consumes one input item on success
            FieldScienceActionResult result = grantProof(player, ProofCatalog.VERIFIED_STARLIGHT_READING);
            if (result == FieldScienceActionResult.SUCCESS) {
                // The flag and phase were already reset inside grantProof; the analysis item goes
                // out only once the grant has succeeded.
                mergeOutput(OUTPUT_SLOT, analysis);
                calibrated = false;
                setPhase(2);
                setChanged();
            }
            return result;
        }
        return FieldScienceActionResult.INVALID_INPUT;
    }

    /**
     * Records the proof in the player's ledger with this machine's id and position as context.
     * Only SUCCESS consumes one input item, clears calibration and shows phase 2.
     * ALREADY_HAS_LEDGER and INVENTORY_FULL map to their machine results and every other ledger
     * result becomes FAILED, all leaving input and calibration untouched.
     */
    private FieldScienceActionResult grantProof(ServerPlayer player, ResourceLocation proofId) {
        ProofActionResult result = ProofLedger.grant(player, proofId,
                ProofGrantContext.machine(CelestialSurvey.id("light_reader"), worldPosition));
        if (result == ProofActionResult.SUCCESS) {
            getItem(INPUT_SLOT).shrink(1);
            calibrated = false;
            setPhase(2);
            setChanged();
            return FieldScienceActionResult.SUCCESS;
        }
        return switch (result) {
            case ALREADY_HAS_LEDGER -> FieldScienceActionResult.ALREADY_CERTIFIED;
            case INVENTORY_FULL -> FieldScienceActionResult.INVENTORY_FULL;
            default -> FieldScienceActionResult.FAILED;
        };
    }

    public boolean calibrated() {
        return calibrated;
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A tag without this key reads as false, so the machine then loads uncalibrated.
        calibrated = tag.getBoolean("Calibrated");
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putBoolean("Calibrated", calibrated);
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        return slot == INPUT_SLOT
                && (stack.is(CSItems.LUNAR_SURVEY_NOTES.get()) || stack.is(CSItems.STARLIGHT_SAMPLE.get()));
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.aoa_celestial_survey.light_reader");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new LightReaderMenu(containerId, playerInventory, this);
    }
}
