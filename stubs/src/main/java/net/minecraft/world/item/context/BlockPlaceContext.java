// Stand-in for Minecraft 1.21.1's BlockPlaceContext: a player placing against a face of a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext {
    private final Player player;
    private final BlockHitResult hit;

    public BlockPlaceContext(Player player, BlockHitResult hit) {
        this.player = player;
        this.hit = hit;
    }

    public Level getLevel() {
        return player.level();
    }

    public Player getPlayer() {
        return player;
    }

    /** The new block goes next to the clicked one, on the clicked face. */
    public BlockPos getClickedPos() {
        return hit.getBlockPos().relative(hit.getDirection());
    }

    public Direction getClickedFace() {
        return hit.getDirection();
    }

    public Direction getHorizontalDirection() {
        return player.getDirection();
    }
}
