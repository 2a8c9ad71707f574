// Stand-in for Minecraft 1.21.1's MinecraftServer: its levels, online players and commands.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.dimension.DimensionType;

public class MinecraftServer {
    private final Commands commands = new Commands();
    private final List<ServerPlayer> players = new ArrayList<>();

    public Commands getCommands() {
        return commands;
    }

    /** The server console, at operator level 4. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, 4);
    }

    public ServerLevel createLevel(ResourceLocation dimension, boolean hasSkyLight) {
        return new ServerLevel(this, ResourceKey.create(Registries.DIMENSION, dimension), new DimensionType(hasSkyLight));
    }

    /** A player who joins under a name already online takes that name over. */
    public ServerPlayer addPlayer(String name, ServerLevel level) {
        // Uses the bare name for the UUID; Minecraft's offline-mode UUIDs hash "OfflinePlayer:"
        // plus the name.
        ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name));
        players.removeIf(other -> other.getGameProfile().getName().equals(name));
        players.add(player);
        level.players().add(player);
        return player;
    }

    public ServerPlayer getPlayerByName(String name) {
        // Matches names case-sensitively here; Minecraft's player list ignores case.
        return players.stream().filter(player -> player.getGameProfile().getName().equals(name)).findFirst().orElse(null);
    }
}
