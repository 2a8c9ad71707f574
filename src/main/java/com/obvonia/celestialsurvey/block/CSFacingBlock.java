/*
 * Gives a block a single horizontal facing that points back at whoever places it. Structure
 * rotation and mirroring turn that facing along with the template, so the front keeps its place
 * relative to the rest of the build.
 */
package com.obvonia.celestialsurvey.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * A plain block with a horizontal front that faces the player who places it.
 */
public class CSFacingBlock extends Block {
    public static final MapCodec<CSFacingBlock> CODEC = simpleCodec(CSFacingBlock::new);

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

    public CSFacingBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The Block constructor has already run createBlockStateDefinition, so FACING exists in
        // stateDefinition by now. NORTH is only the value held before placement picks a side.
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The front faces the placer: a player looking north places a block facing south.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public BlockState rotate(BlockState state, Rotation rotation) {
        // Rotation.rotate turns the horizontal facing in steps of 90 degrees. For example,
        // CLOCKWISE_90 takes NORTH to EAST and EAST to SOUTH.
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    public BlockState mirror(BlockState state, Mirror mirror) {
        // Mirroring is turned into a rotation of this state. A left-right mirror gives a
        // NORTH-facing block a 180-degree turn to SOUTH but no turn to an EAST-facing one, and
        // state.rotate then runs the rotate method above.
        return state.rotate(mirror.getRotation(state.getValue(FACING)));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }
}
