/*
 * Runs a three-slot mission console that checks a player's proof collection and, if it is
 * complete, records the first orbital manifest in their ledger. assembleManifest demands both the
 * three physical proof items placed in the console and the three matching ledger entries. It
 * reports which of the two is missing through the block's phase. The proof items are only checked,
 * never consumed, so they stay in the slots after success.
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
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public final class MissionConsoleBlockEntity extends InventoryFieldScienceBlockEntity implements MenuProvider {
    public static final int FIRST_PROOF_SLOT = 0;
    public static final int SLOT_COUNT = 3;

    public MissionConsoleBlockEntity(BlockPos worldPosition, BlockState blockState) {
        super(CSBlockEntities.MISSION_CONSOLE.get(), worldPosition, blockState, SLOT_COUNT);
    }

    /**
     * Item checks come first: if any of the three items is absent the phase drops to 0 even when
     * the ledger is complete. With all items present but a ledger entry missing it shows phase 1.
     * Only a successful grant moves to phase 2; the other grant results leave the phase unchanged.
     */
    public FieldScienceActionResult assembleManifest(ServerPlayer player) {
        if (!hasProofItem(CSItems.VERIFIED_LUNAR_SURVEY.get())
                || !hasProofItem(CSItems.VERIFIED_STARLIGHT_READING.get())
                || !hasProofItem(CSItems.TWIN_SIGHTING_LOG.get())) {
            setPhase(0);
            return FieldScienceActionResult.MISSING_PROOF_ITEMS;
        }
        if (!ProofLedger.has(player, ProofCatalog.VERIFIED_LUNAR_SURVEY)
                || !ProofLedger.has(player, ProofCatalog.VERIFIED_STARLIGHT_READING)
                || !ProofLedger.has(player, ProofCatalog.TWIN_SIGHTING_LOG)) {
            setPhase(1);
            return FieldScienceActionResult.MISSING_LEDGER_PROOF;
        }
        ProofActionResult result = ProofLedger.grant(player, ProofCatalog.FIRST_ORBITAL_MANIFEST,
                ProofGrantContext.machine(CelestialSurvey.id("mission_console"), worldPosition));
        return switch (result) {
            case SUCCESS -> {
                setPhase(2);
                yield FieldScienceActionResult.SUCCESS;
            }
            case ALREADY_HAS_LEDGER -> FieldScienceActionResult.ALREADY_CERTIFIED;
            case INVENTORY_FULL -> FieldScienceActionResult.INVENTORY_FULL;
            default -> FieldScienceActionResult.FAILED;
        };
    }

    /**
     * Scans every slot, so a proof may sit in any of the three, and duplicates count once: two
     * lunar surveys plus one twin log still lack the starlight reading and fail.
     */
    private boolean hasProofItem(Item item) {
        for (ItemStack stack : items) {
            if (stack.is(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any of the three proof types is accepted in any slot, which is why hasProofItem cannot
     * assume a fixed slot per proof.
     */
    public static boolean canPlaceProofItem(ItemStack stack) {
        return stack.is(CSItems.VERIFIED_LUNAR_SURVEY.get())
                || stack.is(CSItems.VERIFIED_STARLIGHT_READING.get())
                || stack.is(CSItems.TWIN_SIGHTING_LOG.get());
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        return canPlaceProofItem(stack);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.aoa_celestial_survey.mission_console");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new MissionConsoleMenu(containerId, playerInventory, this);
    }
}
