/*
 * Forge event listener that swaps the vanilla main menu for GuiMelvaLinMainMenu whenever it is
 * about to open.
 */
package com.melvalin.client.gui;

import net.minecraft.client.gui.GuiMainMenu;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Replaces vanilla main menu with MelvaLin one.
 */
@SideOnly(Side.CLIENT)
public class MainMenuReplaceHandler {

    @SubscribeEvent
    public void onGuiOpen(GuiOpenEvent event) {
        // The exact class comparison lets subclasses of GuiMainMenu through unchanged, and a null
        // gui, meaning a screen is closing, is ignored.
        if (event.gui != null && event.gui.getClass() == GuiMainMenu.class) {
            event.gui = new GuiMelvaLinMainMenu();
        }
    }
}
