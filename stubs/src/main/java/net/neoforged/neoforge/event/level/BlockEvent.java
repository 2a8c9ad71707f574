// Stand-in for NeoForge 21.1's BlockEvent and its BreakEvent.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class BlockEvent extends Event {
    private final LevelAccessor level;
    private final BlockState state;

    protected BlockEvent(LevelAccessor level, BlockState state) {
        this.level = level;
        this.state = state;
    }

    public LevelAccessor getLevel() {
        return level;
    }

    public BlockState getState() {
        return state;
    }

    public static class BreakEvent extends BlockEvent implements ICancellableEvent {
        private final Player player;

        public BreakEvent(Level level, BlockPos pos, BlockState state, Player player) {
            // The pos argument is ignored, so unlike NeoForge's BreakEvent this one offers no
            // getPos.
            super(level, state);
            this.player = player;
        }

        public Player getPlayer() {
            return player;
        }
    }
}
