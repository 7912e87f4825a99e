/*
 * Stand-in for Minecraft 1.8.9's GuiMultiplayer: a plain screen that remembers its parent.
 */
package net.minecraft.client.gui;

public class GuiMultiplayer extends GuiScreen {

    public final GuiScreen parent;

    public GuiMultiplayer(GuiScreen parent) {
        this.parent = parent;
    }
}
