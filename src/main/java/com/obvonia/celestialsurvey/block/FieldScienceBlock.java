/*
 * Abstract base for blocks that own a block entity and open that entity's menu when used with an
 * empty hand. This class never adds `FACING` to the state definition, so each method checks for
 * the property and works on subclasses with or without a horizontal facing. Subclasses supply the
 * codec and any state properties. The server sends the block position to the client when opening
 * the menu.
 */
package com.obvonia.celestialsurvey.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

public abstract class FieldScienceBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

    protected FieldScienceBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected abstract MapCodec<? extends BaseEntityBlock> codec();

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // `FACING` is set only if the subclass declared it. It uses the opposite of the player's
        // horizontal look, so the front faces the placer: looking north places the block facing
        // south.
        BlockState state = defaultBlockState();
        return state.hasProperty(FACING)
            ? state.setValue(FACING, context.getHorizontalDirection().getOpposite())
            : state;
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // `BaseEntityBlock` defaults to an invisible render shape, so `MODEL` is needed for the
        // block's JSON model to be drawn.
        return RenderShape.MODEL;
    }

    @Override
    protected InteractionResult useWithoutItem(
        BlockState state,
        Level level,
        BlockPos pos,
        Player player,
        BlockHitResult hit
    ) {
        // On the client, returning `SUCCESS` gives the hand-swing feedback, while the menu itself
        // is opened only by the server branch below.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (player instanceof ServerPlayer serverPlayer && blockEntity instanceof MenuProvider provider) {
            // The block position is the only extra data written to the menu buffer, so the
            // client-side menu factory must read exactly one block position in the same order.
            serverPlayer.openMenu(provider, (RegistryFriendlyByteBuf buffer) -> buffer.writeBlockPos(pos));
        }
        // `CONSUME` is returned even when no menu opened, for example when the block entity is
        // missing or is not a `MenuProvider`.
        return InteractionResult.CONSUME;
    }

    @Override
    public BlockState rotate(BlockState state, Rotation rotation) {
        return state.hasProperty(FACING)
            ? state.setValue(FACING, rotation.rotate(state.getValue(FACING)))
            : state;
    }

    @Override
    public BlockState mirror(BlockState state, Mirror mirror) {
        // The mirror is turned into a rotation for the current facing and then passed through
        // `rotate`, so mirroring and rotation share one `FACING` update path.
        return state.hasProperty(FACING)
            ? state.rotate(mirror.getRotation(state.getValue(FACING)))
            : state;
    }
}
