/*
 * Stand-in for Minecraft 1.8.9's GuiIngameMenu: the pause screen, plain.
 */
package net.minecraft.client.gui;

public class GuiIngameMenu extends GuiScreen {

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
