/*
 * Builds chat message translation keys from a machine name and an action result, and sends one to
 * a player as a system message.
 */
package com.obvonia.celestialsurvey.fieldscience;

import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class FieldScienceMessages {
    private FieldScienceMessages() {
    }

    public static void send(ServerPlayer player, String machine, FieldScienceActionResult result) {
        player.sendSystemMessage(Component.translatable(key(machine, result)));
    }

    /**
     * With machine "prism" and COOLDOWN, the key is "message.aoa_celestial_survey.prism.cooldown".
     * Locale.ROOT keeps the lowercasing the same whatever the default locale is.
     */
    public static String key(String machine, FieldScienceActionResult result) {
        return "message.aoa_celestial_survey." + machine + "." + result.name().toLowerCase(Locale.ROOT);
    }
}
