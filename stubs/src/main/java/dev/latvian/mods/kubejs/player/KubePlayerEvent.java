// Stand-in for KubeJS's KubePlayerEvent.
package dev.latvian.mods.kubejs.player;

import dev.latvian.mods.kubejs.event.KubeEvent;

import net.minecraft.world.entity.player.Player;

public interface KubePlayerEvent extends KubeEvent {
    Player getEntity();

    default Player getPlayer() {
        return getEntity();
    }
}
