/*
 * Stand-in for Minecraft 1.8.9's GuiSelectWorld: a plain screen that remembers its parent.
 */
package net.minecraft.client.gui;

public class GuiSelectWorld extends GuiScreen {

    public final GuiScreen parent;

    public GuiSelectWorld(GuiScreen parent) {
        this.parent = parent;
    }
}
