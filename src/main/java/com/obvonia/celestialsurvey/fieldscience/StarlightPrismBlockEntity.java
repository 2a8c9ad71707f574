/*
 * Runs a prism that collects starlight one click at a time. Each capture under a clear night sky
 * adds a charge, and every third charge puts a starlight sample into its single output slot.
 * Captures are rate-limited by game time and refused when the sky conditions fail. They are also
 * refused before charging when the finished sample would not fit. Charge and last capture time are
 * saved with the block, so progress and cooldown survive reloads.
 */
package com.obvonia.celestialsurvey.fieldscience;

import com.obvonia.celestialsurvey.registry.CSBlockEntities;
import com.obvonia.celestialsurvey.registry.CSItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public final class StarlightPrismBlockEntity extends InventoryFieldScienceBlockEntity implements MenuProvider {
    public static final int OUTPUT_SLOT = 0;
    /**
     * REQUIRED_CHARGE counted clicks make one sample; CLICK_COOLDOWN_TICKS is the least game-time
     * gap between counted clicks.
     */
    private static final int REQUIRED_CHARGE = 3;
    private static final long CLICK_COOLDOWN_TICKS = 100L;

    private int charge;
    /**
     * Long.MIN_VALUE marks that no capture has happened yet, which capture treats as no cooldown.
     */
    private long lastCaptureGameTime = Long.MIN_VALUE;

    public StarlightPrismBlockEntity(BlockPos worldPosition, BlockState blockState) {
        super(CSBlockEntities.STARLIGHT_PRISM.get(), worldPosition, blockState, 1);
    }

    /**
     * Checks run in order: conditions, then cooldown, then output space. State changes only after
     * all pass, so a refused click neither adds charge nor restarts the cooldown. Example: with
     * the last capture at tick 5000, a click at 5080 gives 80 < 100 and COOLDOWN, while one at
     * 5100 is counted.
     */
    public FieldScienceActionResult capture() {
        if (!(level instanceof ServerLevel serverLevel)) {
            return FieldScienceActionResult.CONDITIONS_INVALID;
        }
        if (!validConditions(serverLevel)) {
            setPhase(0);
            return FieldScienceActionResult.CONDITIONS_INVALID;
        }
        long gameTime = serverLevel.getGameTime();
        if (lastCaptureGameTime != Long.MIN_VALUE && gameTime - lastCaptureGameTime < CLICK_COOLDOWN_TICKS) {
            return FieldScienceActionResult.COOLDOWN;
        }
        ItemStack sample = new ItemStack(CSItems.STARLIGHT_SAMPLE.get());
        // Output space matters only on the click that completes the cycle: with charge at 2, 2 + 1
        // reaches 3, so a full slot blocks the click before charge is raised.
        if (charge + 1 >= REQUIRED_CHARGE && !canMergeOutput(OUTPUT_SLOT, sample)) {
            return FieldScienceActionResult.INVENTORY_FULL;
        }

        lastCaptureGameTime = gameTime;
        charge++;
        // Phases 1 and 2 show partial charge; completion shows phase 3 and resets charge to 0 for
        // the next cycle.
        if (charge >= REQUIRED_CHARGE) {
            mergeOutput(OUTPUT_SLOT, sample);
            charge = 0;
            setPhase(3);
            setChanged();
            return FieldScienceActionResult.SUCCESS;
        }
        setPhase(charge);
        setChanged();
        return FieldScienceActionResult.CHARGE_PROGRESS;
    }

    /**
     * All four must hold: a dimension with sky light, night time of day, open sky above the block
     * and no rain there. Day time is taken modulo 24000, so 125500 becomes 5500, which is not
     * night.
     */
    private boolean validConditions(ServerLevel serverLevel) {
        // Night spans ticks 13000 to 23000 of the day cycle
        long dayTime = serverLevel.getDayTime() % 24000L;
        boolean night = dayTime >= 13000L && dayTime <= 23000L;
        return serverLevel.dimensionType().hasSkyLight()
                && night
                && serverLevel.canSeeSky(worldPosition.above())
                && !serverLevel.isRainingAt(worldPosition.above());
    }

    public int charge() {
        return charge;
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        charge = tag.getInt("Charge");
        lastCaptureGameTime = tag.getLong("LastCaptureGameTime");
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("Charge", charge);
        tag.putLong("LastCaptureGameTime", lastCaptureGameTime);
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // The output slot accepts no inserted items; samples arrive only through mergeOutput.
        return false;
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.aoa_celestial_survey.starlight_prism");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new StarlightPrismMenu(containerId, playerInventory, this);
    }
}
