/*
 * Certifies a twin sighting by pairing two markers in the same dimension at least 64 blocks apart.
 * The first marker a player uses is stored as a pending baseline in that player's field-science
 * attachment. A second marker validates against it, and on a successful ledger grant both markers
 * show phase 2 and the pending entry is cleared. The pending marker belongs to the player, not the
 * block, so each player keeps one baseline at a time and any marker can serve as either end.
 */
package com.obvonia.celestialsurvey.fieldscience;

import com.obvonia.celestialsurvey.CelestialSurvey;
import com.obvonia.celestialsurvey.ledger.ProofActionResult;
import com.obvonia.celestialsurvey.ledger.ProofCatalog;
import com.obvonia.celestialsurvey.ledger.ProofGrantContext;
import com.obvonia.celestialsurvey.ledger.ProofLedger;
import com.obvonia.celestialsurvey.registry.CSAttachments;
import com.obvonia.celestialsurvey.registry.CSBlockEntities;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class TwinSightingMarkerBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Compared squared, 64 * 64 = 4096, against distSqr, so no square root is taken.
     */
    private static final int MIN_DISTANCE = 64;

    public TwinSightingMarkerBlockEntity(BlockPos worldPosition, BlockState blockState) {
        super(CSBlockEntities.TWIN_SIGHTING_MARKER.get(), worldPosition, blockState);
    }

    /**
     * Overwrites any earlier pending baseline, so only the most recently recorded marker is kept;
     * the result of withPendingTwinMarker is stored back with setData.
     */
    public FieldScienceActionResult recordBaseline(ServerPlayer player) {
        ResourceLocation dimension = player.serverLevel().dimension().location();
        player.setData(CSAttachments.FIELD_SCIENCE, player.getData(CSAttachments.FIELD_SCIENCE)
                .withPendingTwinMarker(dimension, worldPosition));
        setPhase(1);
        return FieldScienceActionResult.BASELINE_RECORDED;
    }

    /**
     * Without a pending baseline this click records one instead. A dimension mismatch or a
     * too-short distance rejects the pair but keeps the baseline. A baseline position that no
     * longer holds a marker clears the baseline so the player can start over.
     */
    public FieldScienceActionResult validatePair(ServerPlayer player) {
        FieldScienceData data = player.getData(CSAttachments.FIELD_SCIENCE);
        Optional<FieldScienceData.PendingTwinMarker> pending = data.pendingTwinMarker();
        if (pending.isEmpty()) {
            return recordBaseline(player);
        }
        ResourceLocation dimension = player.serverLevel().dimension().location();
        FieldScienceData.PendingTwinMarker marker = pending.get();
        if (!dimension.equals(marker.dimension())) {
            return FieldScienceActionResult.INVALID_BASELINE;
        }
        // Example: a baseline 60 blocks east and 20 blocks south gives 3600 + 400 = 4000, below
        // 4096, so TOO_CLOSE; pairing the baseline marker with itself gives 0 and is also too
        // close.
        double distanceSqr = marker.pos().distSqr(worldPosition);
        if (distanceSqr < MIN_DISTANCE * MIN_DISTANCE) {
            return FieldScienceActionResult.TOO_CLOSE;
        }
        if (!(level instanceof ServerLevel serverLevel)
                || !(serverLevel.getBlockEntity(marker.pos()) instanceof TwinSightingMarkerBlockEntity baseline)) {
            player.setData(CSAttachments.FIELD_SCIENCE, data.withoutPendingTwinMarker());
            return FieldScienceActionResult.INVALID_BASELINE;
        }
        ProofActionResult result = ProofLedger.grant(player, ProofCatalog.TWIN_SIGHTING_LOG,
                ProofGrantContext.machine(CelestialSurvey.id("twin_sighting_marker"), worldPosition));
        // The baseline is kept on ALREADY_CERTIFIED, INVENTORY_FULL and FAILED, so a retry at this
        // marker needs no new baseline.
        return switch (result) {
            case SUCCESS -> {
                baseline.setPhase(2);
                setPhase(2);
                player.setData(CSAttachments.FIELD_SCIENCE, data.withoutPendingTwinMarker());
                yield FieldScienceActionResult.SUCCESS;
            }
            case ALREADY_HAS_LEDGER -> FieldScienceActionResult.ALREADY_CERTIFIED;
            case INVENTORY_FULL -> FieldScienceActionResult.INVENTORY_FULL;
            default -> FieldScienceActionResult.FAILED;
        };
    }

    /**
     * Maps the phase to the block's sighting state and writes the block only when the value
     * changes, using Block.UPDATE_ALL so neighbours and clients see it. It does nothing before the
     * entity has a level or when the block state lacks the property.
     */
    private void setPhase(int phase) {
        if (level == null) {
            return;
        }
        BlockState state = getBlockState();
        if (state.hasProperty(TwinSightingMarkerBlock.SIGHTING_STATE)) {
            FieldScienceStates.SightingState value = FieldScienceStates.SightingState.fromPhase(phase);
            if (state.getValue(TwinSightingMarkerBlock.SIGHTING_STATE) != value) {
                level.setBlock(worldPosition, state.setValue(TwinSightingMarkerBlock.SIGHTING_STATE, value), Block.UPDATE_ALL);
            }
        }
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.aoa_celestial_survey.twin_sighting_marker");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new TwinSightingMarkerMenu(containerId, playerInventory, this);
    }
}
