/*
 * Models a conduit whose six boolean properties record which faces link to a neighbour, meaning
 * another block of the same kind or one in the connectable tag. Placement checks all six
 * neighbours through updateConnections, and afterwards updateShape refreshes one flag whenever a
 * neighbour changes. getShape reads the same flags to join a central core with one arm per linked
 * face. Rotation and mirroring move the flags to their new faces through remapConnections.
 * propertyFor is the single map from a direction to its flag, shared by every one of these paths.
 */
package com.obvonia.celestialsurvey.block;

import com.obvonia.celestialsurvey.registry.CSTags;
import com.mojang.serialization.MapCodec;

import java.util.function.UnaryOperator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * An energy conduit. It connects on any of its six sides to other conduits and to blocks in the
 * connectable tag.
 */
public class CSPipeBlock extends Block {
    public static final MapCodec<CSPipeBlock> CODEC = simpleCodec(CSPipeBlock::new);

    /**
     * These reuse the vanilla six-way boolean properties, so the state keys are the standard
     * north, east, south, west, up and down.
     */
    public static final BooleanProperty NORTH = BlockStateProperties.NORTH;
    public static final BooleanProperty EAST = BlockStateProperties.EAST;
    public static final BooleanProperty SOUTH = BlockStateProperties.SOUTH;
    public static final BooleanProperty WEST = BlockStateProperties.WEST;
    public static final BooleanProperty UP = BlockStateProperties.UP;
    public static final BooleanProperty DOWN = BlockStateProperties.DOWN;

    /**
     * A 6x6x6 core in the middle of the block. Each arm stretches the core to one face.
     */
    private static final VoxelShape CORE = Block.box(5, 5, 5, 11, 11, 11);
    /**
     * Coordinates are in sixteenths of a block, with north toward z = 0. Each arm keeps the core's
     * 6x6 cross-section and runs 5 units from the core out to its face, for example z 0 to 5 for
     * NORTH_ARM.
     */
    private static final VoxelShape NORTH_ARM = Block.box(5, 5, 0, 11, 11, 5);
    private static final VoxelShape SOUTH_ARM = Block.box(5, 5, 11, 11, 11, 16);
    private static final VoxelShape WEST_ARM = Block.box(0, 5, 5, 5, 11, 11);
    private static final VoxelShape EAST_ARM = Block.box(11, 5, 5, 16, 11, 11);
    private static final VoxelShape DOWN_ARM = Block.box(5, 0, 5, 11, 5, 11);
    private static final VoxelShape UP_ARM = Block.box(5, 11, 5, 11, 16, 11);

    public CSPipeBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // All flags start false, so a state that never went through placement shows only the core.
        registerDefaultState(stateDefinition.any()
            .setValue(NORTH, false)
            .setValue(EAST, false)
            .setValue(SOUTH, false)
            .setValue(WEST, false)
            .setValue(UP, false)
            .setValue(DOWN, false));
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Reads the neighbours already in the world around the clicked position. A conduit placed
        // between two others therefore starts with both of those flags set.
        return updateConnections(defaultBlockState(), context.getLevel(), context.getClickedPos());
    }

    /**
     * Called with the direction from this block toward the neighbour that changed. A neighbour
     * that is removed, or replaced by an unlinked block, turns that one flag false, and the other
     * five keep the values they had.
     */
    @Override
    protected BlockState updateShape(
        BlockState state,
        Direction direction,
        BlockState neighbourState,
        LevelAccessor level,
        BlockPos pos,
        BlockPos neighbourPos
    ) {
        // Only the flag toward the changed neighbour can change.
        return state.setValue(propertyFor(direction), canConnect(neighbourState));
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Starts from the core and ORs in one arm per true flag. With NORTH and UP set the result
        // is the core plus NORTH_ARM and UP_ARM; with no flags set it is the bare core.
        VoxelShape shape = CORE;
        for (Direction direction : Direction.values()) {
            if (state.getValue(propertyFor(direction))) {
                shape = Shapes.or(shape, armFor(direction));
            }
        }
        return shape;
    }

    @Override
    public BlockState rotate(BlockState state, Rotation rotation) {
        return remapConnections(state, rotation::rotate);
    }

    @Override
    public BlockState mirror(BlockState state, Mirror mirror) {
        return remapConnections(state, mirror::mirror);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(NORTH, EAST, SOUTH, WEST, UP, DOWN);
    }

    private BlockState updateConnections(BlockState state, BlockGetter level, BlockPos pos) {
        for (Direction direction : Direction.values()) {
            state = state.setValue(propertyFor(direction), canConnect(level.getBlockState(pos.relative(direction))));
        }
        return state;
    }

    private boolean canConnect(BlockState neighbourState) {
        // Matching this block instance lets conduits link to each other whether or not they are in
        // the tag themselves.
        return neighbourState.is(this) || neighbourState.is(CSTags.ENERGY_CONDUIT_CONNECTABLE);
    }

    /**
     * Flags are read from the original state into a cleared copy, so a target whose source flag
     * was false ends false. UP and DOWN map to themselves under rotation and mirroring.
     */
    private static BlockState remapConnections(BlockState state, UnaryOperator<Direction> remap) {
        // Example: CLOCKWISE_90 on a state with NORTH and EAST set first clears all six flags. It
        // then sets EAST from NORTH and SOUTH from EAST, leaving exactly EAST and SOUTH.
        BlockState remapped = state;
        for (Direction direction : Direction.values()) {
            remapped = remapped.setValue(propertyFor(direction), false);
        }
        for (Direction direction : Direction.values()) {
            if (state.getValue(propertyFor(direction))) {
                remapped = remapped.setValue(propertyFor(remap.apply(direction)), true);
            }
        }
        return remapped;
    }

    private static VoxelShape armFor(Direction direction) {
        // The switch names every Direction constant, so each face has exactly one arm and the
        // expression needs no default branch.
        return switch (direction) {
            case UP -> UP_ARM;
            case DOWN -> DOWN_ARM;
            case NORTH -> NORTH_ARM;
            case SOUTH -> SOUTH_ARM;
            case EAST -> EAST_ARM;
            case WEST -> WEST_ARM;
        };
    }

    private static BooleanProperty propertyFor(Direction direction) {
        return switch (direction) {
            case UP -> UP;
            case DOWN -> DOWN;
            case NORTH -> NORTH;
            case SOUTH -> SOUTH;
            case EAST -> EAST;
            case WEST -> WEST;
        };
    }
}
