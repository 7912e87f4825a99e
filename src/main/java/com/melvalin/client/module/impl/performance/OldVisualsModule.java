/*
 * Declares the old_visuals module, labelled "1.7 Visuals", whose body holds only the constructor.
 */
package com.melvalin.client.module.impl.performance;

import com.melvalin.client.module.Module;
import com.melvalin.client.module.ModuleCategory;

public class OldVisualsModule extends Module {

    public OldVisualsModule() {
        super("old_visuals", "1.7 Visuals", ModuleCategory.PERFORMANCE);
    }

}
