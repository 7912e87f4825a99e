/*
 * Stand-in for FML 1.8.9's mod list screen: a plain screen that remembers its parent.
 */
package net.minecraftforge.fml.client;

import net.minecraft.client.gui.GuiScreen;

public class GuiModList extends GuiScreen {

    public final GuiScreen parent;

    public GuiModList(GuiScreen parent) {
        this.parent = parent;
    }
}
