/*
 * A one-pixel-thick light strip that sits flat against the face of a supporting block. `FACING`
 * points away from the support, `AXIS` is the run direction used when the strip has no
 * connections, and six booleans record connections toward each neighbour. Placement and every
 * neighbour update recompute those booleans from the surrounding blocks, and the outline shape is
 * built from them. Rotation and mirroring remap the facing, the axis and the connection flags. The
 * block pops off when its support face is no longer sturdy.
 */
package com.obvonia.celestialsurvey.block;

import com.obvonia.celestialsurvey.registry.CSTags;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A thin light strip attached to one face of its supporting block. It runs
 * along an axis of that face and connects to neighbouring strips and to
 * blocks in the connectable tag.
 */
public class ShipLightStripBlock extends Block {
    /**
     * The codec rebuilds the block from its properties only, since the block has no other
     * constructor data.
     */
    public static final MapCodec<ShipLightStripBlock> CODEC = simpleCodec(ShipLightStripBlock::new);

    /**
     * `FACING` is the clicked face, so it points away from the supporting block. The six direction
     * flags are true when the strip connects toward that neighbour.
     */
    public static final DirectionProperty FACING = BlockStateProperties.FACING;
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.AXIS;
    public static final BooleanProperty NORTH = BlockStateProperties.NORTH;
    public static final BooleanProperty EAST = BlockStateProperties.EAST;
    public static final BooleanProperty SOUTH = BlockStateProperties.SOUTH;
    public static final BooleanProperty WEST = BlockStateProperties.WEST;
    public static final BooleanProperty UP = BlockStateProperties.UP;
    public static final BooleanProperty DOWN = BlockStateProperties.DOWN;

    /**
     * Unconnected shapes are a 4-pixel-wide, 1-pixel-thick bar spanning the whole block along the
     * named axis, pressed against the support. For example, `NORTH_X` sits at z 15–16 because a
     * north-facing strip's support lies to the south.
     */
    private static final VoxelShape FLOOR_X = Block.box(0, 0, 6, 16, 1, 10);
    private static final VoxelShape FLOOR_Z = Block.box(6, 0, 0, 10, 1, 16);
    private static final VoxelShape CEILING_X = Block.box(0, 15, 6, 16, 16, 10);
    private static final VoxelShape CEILING_Z = Block.box(6, 15, 0, 10, 16, 16);
    private static final VoxelShape NORTH_X = Block.box(0, 6, 15, 16, 10, 16);
    private static final VoxelShape NORTH_Y = Block.box(6, 0, 15, 10, 16, 16);
    private static final VoxelShape SOUTH_X = Block.box(0, 6, 0, 16, 10, 1);
    private static final VoxelShape SOUTH_Y = Block.box(6, 0, 0, 10, 16, 1);
    private static final VoxelShape EAST_Y = Block.box(0, 0, 6, 1, 16, 10);
    private static final VoxelShape EAST_Z = Block.box(0, 6, 0, 1, 10, 16);
    private static final VoxelShape WEST_Y = Block.box(15, 0, 6, 16, 16, 10);
    private static final VoxelShape WEST_Z = Block.box(15, 6, 0, 16, 10, 16);

    public ShipLightStripBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default is a floor strip running along X with no connections, which placement
        // overwrites.
        registerDefaultState(stateDefinition.any()
            .setValue(FACING, Direction.UP)
            .setValue(AXIS, Direction.Axis.X)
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
        // The clicked face becomes `FACING`, so the clicked block is the support checked by
        // `canSurvive`.
        Direction facing = context.getClickedFace();
        BlockState state = defaultBlockState()
            .setValue(FACING, facing)
            .setValue(AXIS, defaultAxis(facing, context.getHorizontalDirection()));
        // Connections are computed at placement, so a new strip joins existing neighbours
        // immediately.
        return updateConnections(state, context.getLevel(), context.getClickedPos());
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        Direction facing = state.getValue(FACING);
        // The support lies behind the strip, and the face it shows toward the strip must be
        // sturdy. For a floor strip (`FACING` UP), that means the top face of the block below.
        Direction supportDirection = facing.getOpposite();
        BlockPos supportPos = pos.relative(supportDirection);
        return level.getBlockState(supportPos).isFaceSturdy(level, supportPos, facing);
    }

    @Override
    protected BlockState updateShape(
        BlockState state,
        Direction direction,
        BlockState neighbourState,
        LevelAccessor level,
        BlockPos pos,
        BlockPos neighbourPos
    ) {
        // Survival is rechecked only when the change comes from the support's side. Returning air
        // removes the block, and any other neighbour change just refreshes connections.
        if (direction == state.getValue(FACING).getOpposite() && !state.canSurvive(level, pos)) {
            return Blocks.AIR.defaultBlockState();
        }
        return updateConnections(state, level, pos);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // When any connection flag is set, the centre pad and arms replace the fixed axis bar.
        if (hasConnections(state)) {
            return connectedShape(state);
        }
        Direction facing = state.getValue(FACING);
        // `normalizedAxis` keeps the bar from being chosen along the facing axis, so each switch
        // arm only meets the two axes that lie in the support face.
        Direction.Axis axis = normalizedAxis(facing, state.getValue(AXIS));
        return switch (facing) {
            case UP -> axis == Direction.Axis.Z ? FLOOR_Z : FLOOR_X;
            case DOWN -> axis == Direction.Axis.Z ? CEILING_Z : CEILING_X;
            case NORTH -> axis == Direction.Axis.Y ? NORTH_Y : NORTH_X;
            case SOUTH -> axis == Direction.Axis.Y ? SOUTH_Y : SOUTH_X;
            case EAST -> axis == Direction.Axis.Z ? EAST_Z : EAST_Y;
            case WEST -> axis == Direction.Axis.Z ? WEST_Z : WEST_Y;
        };
    }

    @Override
    public BlockState rotate(BlockState state, Rotation rotation) {
        Direction facing = rotation.rotate(state.getValue(FACING));
        Direction.Axis axis = rotateAxis(state.getValue(AXIS), rotation);
        BlockState rotated = state.setValue(FACING, facing).setValue(AXIS, normalizedAxis(facing, axis));
        // All flags are cleared first, so flags from the unrotated state cannot linger. With
        // `CLOCKWISE_90` and only NORTH set, the result has EAST true and NORTH false.
        for (Direction direction : Direction.values()) {
            rotated = rotated.setValue(propertyFor(direction), false);
        }
        for (Direction direction : Direction.values()) {
            if (state.getValue(propertyFor(direction))) {
                rotated = rotated.setValue(propertyFor(rotation.rotate(direction)), true);
            }
        }
        return rotated;
    }

    @Override
    public BlockState mirror(BlockState state, Mirror mirror) {
        // Facing and connection flags are each mirrored; the run axis stays.
        BlockState mirrored = state.setValue(FACING, mirror.mirror(state.getValue(FACING)));
        for (Direction direction : Direction.values()) {
            // Each direction's mirror image is distinct and every direction is written from the
            // original state, so no clearing pass is needed here.
            mirrored = mirrored.setValue(propertyFor(mirror.mirror(direction)), state.getValue(propertyFor(direction)));
        }
        return mirrored;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Six facings, three axes and six booleans give 6 × 3 × 64 = 1152 states.
        builder.add(FACING, AXIS, NORTH, EAST, SOUTH, WEST, UP, DOWN);
    }

    /**
     * Only tangent directions, those lying in the support face, can be connected. The two
     * directions along the facing axis are always set false. For a floor strip, NORTH, EAST, SOUTH
     * and WEST are tested, and UP and DOWN are cleared.
     */
    private BlockState updateConnections(BlockState state, BlockGetter level, BlockPos pos) {
        Direction facing = state.getValue(FACING);
        for (Direction direction : Direction.values()) {
            boolean connected = isTangent(facing, direction)
                && canConnect(level.getBlockState(pos.relative(direction)), facing, direction);
            state = state.setValue(propertyFor(direction), connected);
        }
        return state;
    }

    /**
     * Tagged blocks always connect, and other non-strip blocks never do. Strips with the same
     * facing connect. Strips on perpendicular faces connect only when the neighbour's facing axis
     * or this strip's facing axis matches the step direction. Example: a floor strip with a strip
     * to its north facing SOUTH connects, since the Z axis matches. The same neighbour facing EAST
     * does not connect, and a ceiling strip facing DOWN does not connect either, because it shares
     * the Y axis.
     */
    private boolean canConnect(BlockState neighbourState, Direction facing, Direction direction) {
        if (neighbourState.is(CSTags.SHIP_LIGHT_STRIP_CONNECTABLE)) {
            return true;
        }
        if (!neighbourState.is(this)) {
            return false;
        }
        Direction neighbourFacing = neighbourState.getValue(FACING);
        if (neighbourFacing == facing) {
            return true;
        }
        return neighbourFacing.getAxis() != facing.getAxis()
            && (neighbourFacing.getAxis() == direction.getAxis() || facing.getAxis() == direction.getAxis());
    }

    private static boolean hasConnections(BlockState state) {
        for (Direction direction : Direction.values()) {
            if (state.getValue(propertyFor(direction))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The shape starts from a 4×4 pixel centre pad and adds one arm per set tangent flag. Flags
     * along the facing axis add nothing.
     */
    private static VoxelShape connectedShape(BlockState state) {
        Direction facing = state.getValue(FACING);
        VoxelShape shape = surfaceBox(facing, 6.0, 6.0, 6.0, 10.0, 10.0, 10.0);
        for (Direction direction : Direction.values()) {
            if (state.getValue(propertyFor(direction)) && isTangent(facing, direction)) {
                shape = Shapes.or(shape, connectionArm(facing, direction));
            }
        }
        return shape;
    }

    /**
     * The arm starts as the central 6–10 cube and stretches the side toward `direction` out to the
     * block edge. `surfaceBox` then flattens it onto the support. For facing UP toward NORTH,
     * `minZ` becomes 0, giving box(6, 0, 0, 10, 1, 10).
     */
    private static VoxelShape connectionArm(Direction facing, Direction direction) {
        if (!isTangent(facing, direction)) {
            return Shapes.empty();
        }

        double minX = 6.0;
        double minY = 6.0;
        double minZ = 6.0;
        double maxX = 10.0;
        double maxY = 10.0;
        double maxZ = 10.0;

        switch (direction) {
            case UP -> maxY = 16.0;
            case DOWN -> minY = 0.0;
            case NORTH -> minZ = 0.0;
            case SOUTH -> maxZ = 16.0;
            case EAST -> maxX = 16.0;
            case WEST -> minX = 0.0;
            default -> {
            }
        }

        return surfaceBox(facing, minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * The coordinates along the facing axis are ignored and replaced by a 1-pixel slab against the
     * support. The other two axes keep the given bounds.
     */
    private static VoxelShape surfaceBox(Direction facing, double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return switch (facing) {
            case UP -> Block.box(minX, 0, minZ, maxX, 1, maxZ);
            case DOWN -> Block.box(minX, 15, minZ, maxX, 16, maxZ);
            case NORTH -> Block.box(minX, minY, 15, maxX, maxY, 16);
            case SOUTH -> Block.box(minX, minY, 0, maxX, maxY, 1);
            case EAST -> Block.box(0, minY, minZ, 1, maxY, maxZ);
            case WEST -> Block.box(15, minY, minZ, 16, maxY, maxZ);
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

    private static boolean isTangent(Direction facing, Direction direction) {
        return facing.getAxis() != direction.getAxis();
    }

    /**
     * Floor and ceiling strips run along the player's horizontal look axis. Wall strips start
     * vertical.
     */
    private static Direction.Axis defaultAxis(Direction facing, Direction horizontalDirection) {
        if (facing.getAxis() == Direction.Axis.Y) {
            return horizontalDirection.getAxis();
        }
        return Direction.Axis.Y;
    }

    /**
     * If the axis would point into the support, it is replaced. Floor and ceiling strips fall back
     * to X and wall strips fall back to Y. For example, facing NORTH with axis Z becomes Y.
     */
    private static Direction.Axis normalizedAxis(Direction facing, Direction.Axis axis) {
        if (axis != facing.getAxis()) {
            return axis;
        }
        return facing.getAxis() == Direction.Axis.Y ? Direction.Axis.X : Direction.Axis.Y;
    }

    private static Direction.Axis rotateAxis(Direction.Axis axis, Rotation rotation) {
        // Horizontal rotations never move Y, and `NONE` or a half turn leaves X and Z as they are.
        // Only quarter turns swap X and Z.
        if (axis == Direction.Axis.Y || rotation == Rotation.NONE || rotation == Rotation.CLOCKWISE_180) {
            return axis;
        }
        return axis == Direction.Axis.X ? Direction.Axis.Z : Direction.Axis.X;
    }
}
