/*
 * Raises field_74333_Y to 100 while enabled and keeps the value it had so onDisable can put it
 * back. onTick pushes it up to 100 again whenever it drops below 50. The stored value is not
 * updated by onTick, so disabling restores the value from before the enable.
 */
package com.melvalin.client.module.impl.performance;

import com.melvalin.client.core.OptiFineCompat;
import com.melvalin.client.module.Module;
import com.melvalin.client.module.ModuleCategory;

import net.minecraft.client.Minecraft;

public class FullbrightModule extends Module {

    /**
     * -1 means nothing has been captured; onDisable restores only values of zero or more, so
     * disabling before any capture leaves the setting as it is.
     */
    private float storedGamma = -1f;
    private static final float HIGH_GAMMA = 100.0f;

    public FullbrightModule() {
        super("fullbright", "Fullbright", ModuleCategory.PERFORMANCE);
    }

    @Override
    protected void onEnable() {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc != null && mc.field_71474_y != null) {

            storedGamma = mc.field_71474_y.field_74333_Y;

            mc.field_71474_y.field_74333_Y = HIGH_GAMMA;
        }

        if (OptiFineCompat.isOptiFineLoaded()) {

        }
    }

    @Override
    protected void onDisable() {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc != null && mc.field_71474_y != null) {
            if (storedGamma >= 0) {
                mc.field_71474_y.field_74333_Y = storedGamma;
            }
        }
    }

    @Override
    public void onTick() {
        if (isEnabled()) {
            Minecraft mc = Minecraft.func_71410_x();
            if (mc != null && mc.field_71474_y != null) {
                // A value from 50 up to 100 is left alone; only a drop below 50 is reset.
                if (mc.field_71474_y.field_74333_Y < 50.0f) {
                    mc.field_71474_y.field_74333_Y = HIGH_GAMMA;
                }
            }
        }
    }
}
