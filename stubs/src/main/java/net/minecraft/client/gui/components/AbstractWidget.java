// Stand-in for Minecraft 1.21.1's AbstractWidget: bounds and a message.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/**
 * Fixed bounds here; Minecraft's widgets can move and resize.
 */
public abstract class AbstractWidget {
    private final Component message;
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }
}
