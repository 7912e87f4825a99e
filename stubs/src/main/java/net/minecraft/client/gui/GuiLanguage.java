/*
 * Stand-in for Minecraft 1.8.9's GuiLanguage: a plain screen over the language settings.
 */
package net.minecraft.client.gui;

import net.minecraft.client.resources.LanguageManager;
import net.minecraft.client.settings.GameSettings;

public class GuiLanguage extends GuiScreen {

    public final GuiScreen parent;

    public GuiLanguage(GuiScreen parent, GameSettings settings, LanguageManager manager) {
        this.parent = parent;
    }
}
