/*
 * Each tick while enabled, calls func_70031_b(true) on field_71439_g when field_70701_bs is above
 * zero and both func_70093_af and field_70123_F are false. Nothing here ever passes false.
 */
package com.melvalin.client.module.impl.pvp;

import com.melvalin.client.module.Module;
import com.melvalin.client.module.ModuleCategory;

import net.minecraft.client.Minecraft;

public class ToggleSprintModule extends Module {

    public ToggleSprintModule() {
        super("togglesprint", "Toggle Sprint", ModuleCategory.PVP);
    }

    @Override
    public void onTick() {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null || mc.field_71474_y == null) return;

        if (isEnabled() && mc.field_71439_g.field_70701_bs > 0.0F && !mc.field_71439_g.func_70093_af() && !mc.field_71439_g.field_70123_F) {
            mc.field_71439_g.func_70031_b(true);
        }
    }
}
