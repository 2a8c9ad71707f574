// Stand-in for Minecraft 1.21.1's GuiGraphics: rendering is the engine's, so it draws nothing.
package net.minecraft.client.gui;

public class GuiGraphics {
}
