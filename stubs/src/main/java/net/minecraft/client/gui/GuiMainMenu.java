/*
 * Stand-in for Minecraft 1.8.9's GuiMainMenu: the title screen, plain.
 */
package net.minecraft.client.gui;

public class GuiMainMenu extends GuiScreen {

    @Override
    public boolean func_73868_f() {
        return false;
    }
}
