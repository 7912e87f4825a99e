/*
 * Turns the sneak key into a toggle: each new press flips sneakingLocked, and each enabled tick
 * sets the sneak binding to true while locked, or to the physical key state otherwise. When the
 * module is off, the binding is handed back to whether the key is physically down.
 */
package com.melvalin.client.module.impl.pvp;

import com.melvalin.client.module.Module;
import com.melvalin.client.module.ModuleCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;

import org.lwjgl.input.Keyboard;

public class ToggleSneakModule extends Module {

    private boolean sneakingLocked = false;

    /**
     * Key state from the last tick, so holding the key flips the lock once, on the false-to-true
     * change.
     */
    private boolean wasPressed = false;

    public ToggleSneakModule() {
        super("togglesneak", "Toggle Sneak", ModuleCategory.PVP);
    }

    @Override
    public void onTick() {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null || mc.field_71474_y == null) return;

        if (!isEnabled()) {
            // Disabled with the lock still on: the binding is set once from the physical key, and
            // clearing the lock makes later disabled ticks do nothing.
            if (sneakingLocked) {

                KeyBinding.func_74510_a(mc.field_71474_y.field_74311_E.func_151463_i(),
                        Keyboard.isKeyDown(mc.field_71474_y.field_74311_E.func_151463_i()));
                sneakingLocked = false;
            }
            return;
        }

        int code = mc.field_71474_y.field_74311_E.func_151463_i();
        boolean pressed = Keyboard.isKeyDown(code);

        if (pressed && !wasPressed) {

            sneakingLocked = !sneakingLocked;
        }
        wasPressed = pressed;

        if (sneakingLocked) {

            KeyBinding.func_74510_a(code, true);
        } else {

            // Unlocked, the binding just mirrors the key, so holding it to sneak still works.
            KeyBinding.func_74510_a(code, pressed);
        }
    }

    @Override
    protected void onDisable() {
        // Cleared first so the next disabled tick finds no lock to undo.
        sneakingLocked = false;
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71474_y != null) {
            KeyBinding.func_74510_a(mc.field_71474_y.field_74311_E.func_151463_i(),
                    Keyboard.isKeyDown(mc.field_71474_y.field_74311_E.func_151463_i()));
        }
    }
}
