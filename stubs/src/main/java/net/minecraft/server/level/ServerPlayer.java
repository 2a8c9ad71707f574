// Stand-in for Minecraft 1.21.1's ServerPlayer: its level, menus opened with extra data, and respawn.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private int containerCounter;

    public ServerPlayer(ServerLevel level, GameProfile gameProfile) {
        super(level, gameProfile);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    /**
     * Makes the server menu, writes the extra data, then plays the single-player client: it makes
     * its own menu from that data through the menu type and opens the screen registered for it.
     */
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        int containerId = ++containerCounter;
        AbstractContainerMenu menu = provider.createMenu(containerId, getInventory(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        containerMenu = menu;
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        extraData.accept(buffer);
        AbstractContainerMenu clientMenu = menu.getType().create(containerId, getInventory(), buffer);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = this;
        minecraft.setScreen(MenuScreens.create(menu.getType(), clientMenu, getInventory(), provider.getDisplayName()));
        return OptionalInt.of(containerId);
    }

    /** Respawn: the new player keeps the attachments marked copyOnDeath (all of them when keepEverything). */
    public void restoreFrom(ServerPlayer that, boolean keepEverything) {
        that.attachments.forEach((type, value) -> {
            if (keepEverything || type.copyOnDeath()) {
                attachments.put(type, value);
            }
        });
    }
}
