/*
 * Defines the observatory as a field-science block whose only block-state property is FACING, with
 * north as the default, and which creates a new ObservatoryBlockEntity for each placed block.
 * CODEC rebuilds the block from its properties alone through simpleCodec. That works because the
 * constructor takes nothing else.
 */
package com.obvonia.celestialsurvey.world;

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

/**
 * The observatory. It has no display state, only FACING.
 */
public class ObservatoryBlock extends FieldScienceBlock {
    public static final MapCodec<ObservatoryBlock> CODEC = simpleCodec(ObservatoryBlock::new);

    public ObservatoryBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // setValue throws for a property the state definition lacks, so this default depends on
        // FACING being added in createBlockStateDefinition.
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ObservatoryBlockEntity(pos, state);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Any property added here also needs a default in the constructor, or the default state
        // takes an arbitrary value for it.
        builder.add(FACING);
    }
}
