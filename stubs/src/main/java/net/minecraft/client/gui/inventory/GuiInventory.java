/*
 * Stand-in for Minecraft 1.8.9's GuiInventory: the survival inventory screen, plain.
 */
package net.minecraft.client.gui.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;

public class GuiInventory extends GuiContainer {

    public GuiInventory(EntityPlayer player) {
        super(new Container());
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
