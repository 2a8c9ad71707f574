/*
 * Gives the starlight prism block its state, a facing plus PRISM_STATE, and one
 * StarlightPrismBlockEntity per placed block. setPhase in the inventory base class writes
 * PRISM_STATE, reaching it only when the state has no ANALYSIS_STATE.
 */
package com.obvonia.celestialsurvey.fieldscience;

import com.obvonia.celestialsurvey.block.FieldScienceBlock;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * The starlight prism. PRISM_STATE shows the phase its block entity last set.
 */
public class StarlightPrismBlock extends FieldScienceBlock {
    public static final MapCodec<StarlightPrismBlock> CODEC = simpleCodec(StarlightPrismBlock::new);

    /**
     * prism_state is the key under which this value is stored and matched in the block state.
     */
    public static final EnumProperty<FieldScienceStates.PrismState> PRISM_STATE =
            EnumProperty.create("prism_state", FieldScienceStates.PrismState.class);

    public StarlightPrismBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Both values must come from properties added in createBlockStateDefinition below, since
        // setValue rejects a property the state lacks.
        registerDefaultState(stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(PRISM_STATE, FieldScienceStates.PrismState.IDLE));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The entity made here is an inventory field-science block entity. The prism menu shows
        // its single output slot and runs capture when button 0 is pressed.
        return new StarlightPrismBlockEntity(pos, state);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // With no call to super, FACING must be listed here alongside PRISM_STATE for the state to
        // carry it.
        builder.add(FACING, PRISM_STATE);
    }
}
