/*
 * Gives the light reader block its state, a facing plus ANALYSIS_STATE, and one
 * LightReaderBlockEntity per placed block. setPhase in the inventory base class writes
 * ANALYSIS_STATE, and it tests for this property first among the phase properties.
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
 * The light reader. ANALYSIS_STATE shows the phase its block entity last set.
 */
public class LightReaderBlock extends FieldScienceBlock {
    public static final MapCodec<LightReaderBlock> CODEC = simpleCodec(LightReaderBlock::new);

    /**
     * analysis_state is the key under which this value is stored and matched in the block state,
     * so renaming it changes how saved and model states refer to it.
     */
    public static final EnumProperty<FieldScienceStates.AnalysisState> ANALYSIS_STATE =
            EnumProperty.create("analysis_state", FieldScienceStates.AnalysisState.class);

    public LightReaderBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Both properties set here must also be added in createBlockStateDefinition below, since
        // setValue rejects a property the state lacks.
        registerDefaultState(stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(ANALYSIS_STATE, FieldScienceStates.AnalysisState.IDLE));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new LightReaderBlockEntity(pos, state);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // This override does not call super, so FACING has to be listed again for the state to
        // carry it.
        builder.add(FACING, ANALYSIS_STATE);
    }
}
