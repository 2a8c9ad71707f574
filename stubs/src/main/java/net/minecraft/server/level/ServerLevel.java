// Stand-in for Minecraft 1.21.1's ServerLevel: sky, rain and the players in this dimension.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionType dimensionType;
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionType dimensionType) {
        super(dimension);
        this.server = server;
        this.dimensionType = dimensionType;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public DimensionType dimensionType() {
        return dimensionType;
    }

    public List<ServerPlayer> players() {
        return players;
    }

    /** True when no block stands at or above the position in its column. */
    public boolean canSeeSky(BlockPos pos) {
        return states.keySet().stream().noneMatch(other -> other.getX() == pos.getX() && other.getZ() == pos.getZ() && other.getY() >= pos.getY());
    }

    public boolean isRainingAt(BlockPos pos) {
        return raining && canSeeSky(pos);
    }
}
