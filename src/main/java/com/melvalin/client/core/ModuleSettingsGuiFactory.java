/*
 * Picks a settings screen for a module. Two ids get their own screens, any other HUD-category
 * module gets the shared HUD adjust screen, and the rest get null. Each screen receives parent as
 * the screen to return to.
 */
package com.melvalin.client.core;

import com.melvalin.client.gui.GuiFreelookInfo;
import com.melvalin.client.gui.GuiModuleHudAdjust;
import com.melvalin.client.gui.GuiTimeChangerSettings;
import com.melvalin.client.module.Module;
import com.melvalin.client.module.ModuleCategory;

import net.minecraft.client.gui.GuiScreen;

/**
 * Maps modules to a dedicated settings screen.
 */
public final class ModuleSettingsGuiFactory {

    private ModuleSettingsGuiFactory() {
    }

    public static GuiScreen openFor(Module module, GuiScreen parent) {
        if (module == null) {
            return null;
        }
        // The id checks come before the category check, so these two ids get their own screens
        // even if they are in the HUD category.
        if ("freelook".equals(module.getId())) {
            return new GuiFreelookInfo(parent);
        }
        if ("time_changer".equals(module.getId())) {
            return new GuiTimeChangerSettings(parent);
        }
        if (module.getCategory() == ModuleCategory.HUD) {
            return new GuiModuleHudAdjust(parent, module);
        }
        // Null means the module has no settings screen, the same result as for a null module.
        return null;
    }
}
