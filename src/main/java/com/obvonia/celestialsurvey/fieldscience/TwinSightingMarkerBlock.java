/*
 * Gives the twin sighting marker block its state, a facing plus SIGHTING_STATE, and one
 * TwinSightingMarkerBlockEntity per placed block. Unlike the other field-science blocks, it starts
 * UNLINKED rather than IDLE.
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
 * A twin sighting marker. SIGHTING_STATE shows the phase its block entity last set.
 */
public class TwinSightingMarkerBlock extends FieldScienceBlock {
    public static final MapCodec<TwinSightingMarkerBlock> CODEC = simpleCodec(TwinSightingMarkerBlock::new);

    /**
     * sighting_state is the key under which this value is stored and matched in the block state.
     * setPhase in the inventory base class tests only the analysis, prism and console properties,
     * so it leaves this one as it is.
     */
    public static final EnumProperty<FieldScienceStates.SightingState> SIGHTING_STATE =
            EnumProperty.create("sighting_state", FieldScienceStates.SightingState.class);

    public TwinSightingMarkerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Both values set here must come from properties added in createBlockStateDefinition
        // below, or setValue throws.
        registerDefaultState(stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(SIGHTING_STATE, FieldScienceStates.SightingState.UNLINKED));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new TwinSightingMarkerBlockEntity(pos, state);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // With no call to super, FACING must be listed here alongside SIGHTING_STATE for the state
        // to carry it.
        builder.add(FACING, SIGHTING_STATE);
    }
}
