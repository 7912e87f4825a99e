/*
 * Declares the hitboxes module in the PVP category; its body holds only the constructor.
 */
package com.melvalin.client.module.impl.pvp;

import com.melvalin.client.module.Module;
import com.melvalin.client.module.ModuleCategory;

public class HitboxModule extends Module {

    public HitboxModule() {
        super("hitboxes", "Hitboxes", ModuleCategory.PVP);
    }
}
