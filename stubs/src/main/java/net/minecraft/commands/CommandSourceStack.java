// Stand-in for Minecraft 1.21.1's CommandSourceStack: who runs a command, and what it is told.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final int permissionLevel;
    /** Every reply in order; broadcast keeps the flag a success was sent with. */
    public final List<Feedback> feedback = new ArrayList<>();

    public CommandSourceStack(MinecraftServer server, int permissionLevel) {
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        Component text = message.get();
        feedback.add(new Feedback(text, true, allowLogging));
        System.out.println(text.getString());
    }

    public void sendFailure(Component message) {
        feedback.add(new Feedback(message, false, false));
        System.out.println(message.getString());
    }

    public record Feedback(Component message, boolean success, boolean broadcast) {
    }
}
