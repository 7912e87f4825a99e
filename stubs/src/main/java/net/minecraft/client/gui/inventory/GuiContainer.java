/*
 * Stand-in for Minecraft 1.8.9's GuiContainer: a screen over a container's slots.
 */
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;

public abstract class GuiContainer extends GuiScreen {

    public GuiContainer(Container inventorySlotsIn) {
    }
}
