/*
 * Declares the no_hurt_cam module, whose body holds only the constructor.
 */
package com.melvalin.client.module.impl.performance;

import com.melvalin.client.module.Module;
import com.melvalin.client.module.ModuleCategory;

public class NoHurtCamModule extends Module {
    public NoHurtCamModule() {
        super("no_hurt_cam", "No Hurt Cam", ModuleCategory.PERFORMANCE);
    }
}
