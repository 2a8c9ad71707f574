/*
 * Gives the mission console block its state, a facing plus CONSOLE_STATE, and one
 * MissionConsoleBlockEntity per placed block. The inventory base class's setPhase tests this
 * property third, so it writes CONSOLE_STATE only on a state that has neither the analysis nor the
 * prism property.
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
 * The mission console. CONSOLE_STATE shows the phase its block entity last set.
 */
public class MissionConsoleBlock extends FieldScienceBlock {
    public static final MapCodec<MissionConsoleBlock> CODEC = simpleCodec(MissionConsoleBlock::new);

    /**
     * console_state is the key under which this value is stored and matched in the block state.
     */
    public static final EnumProperty<FieldScienceStates.ConsoleState> CONSOLE_STATE =
            EnumProperty.create("console_state", FieldScienceStates.ConsoleState.class);

    public MissionConsoleBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(CONSOLE_STATE, FieldScienceStates.ConsoleState.IDLE));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The entity built here is an inventory field-science block entity, which the console menu
        // opens with three proof slots.
        return new MissionConsoleBlockEntity(pos, state);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // This override does not call super, so FACING must be listed here for the state to carry
        // it, along with CONSOLE_STATE.
        builder.add(FACING, CONSOLE_STATE);
    }
}
