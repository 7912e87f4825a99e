/*
 * Reads mouse movement directly through JInput. initMouse keeps the first controller whose type is
 * MOUSE, updateDeltas polls it and stores the X and Y readings as ints, and getDX and getDY return
 * the last stored pair. All state is static, so these work without the module instance, and
 * isActive looks the module up by id to report whether it is enabled.
 */
package com.melvalin.client.module.impl.pvp;

import com.melvalin.client.MelvaLinClient;
import com.melvalin.client.module.Module;
import com.melvalin.client.module.ModuleCategory;

import net.java.games.input.Component;
import net.java.games.input.Controller;
import net.java.games.input.ControllerEnvironment;
import net.java.games.input.Mouse;

public class RawMouseInputModule extends Module {

    private static Mouse mouse;
    private static int deltaX = 0;
    private static int deltaY = 0;

    public RawMouseInputModule() {
        super("raw_mouse", "Raw Mouse Input", ModuleCategory.PVP);
    }

    @Override
    public void onEnable() {
        super.onEnable();
        // Each enable scans the controllers again.
        initMouse();
    }

    public static void initMouse() {
        // Cleared first, so a scan that finds no mouse leaves null, which updateDeltas treats as
        // no movement.
        mouse = null;
        Controller[] controllers = ControllerEnvironment.getDefaultEnvironment().getControllers();
        for (Controller controller : controllers) {
            if (controller.getType() == Controller.Type.MOUSE) {
                controller.poll();
                mouse = (Mouse) controller;
                break;
            }
        }
    }

    public static void updateDeltas() {
        // With no mouse or a failed poll, both deltas become zero rather than repeating the last
        // reading.
        if (mouse == null || !mouse.poll()) {
            deltaX = 0;
            deltaY = 0;
            return;
        }

        Component xComp = mouse.getX();
        Component yComp = mouse.getY();

        if (xComp != null) {
            // The cast drops any fraction toward zero, so 2.7 becomes 2 and -2.7 becomes -2.
            deltaX = (int) xComp.getPollData();
        } else {
            deltaX = 0;
        }

        if (yComp != null) {
            // Negated, so a reading of 5 is stored as -5.
            deltaY = (int) -yComp.getPollData();
        } else {
            deltaY = 0;
        }
    }

    public static int getDX() {
        return deltaX;
    }

    public static int getDY() {
        return deltaY;
    }

    public static boolean isActive() {
        // False until the client and its module manager exist; the lookup by "raw_mouse" runs on
        // every call.
        if (MelvaLinClient.INSTANCE == null || MelvaLinClient.INSTANCE.getModuleManager() == null) return false;
        Module m = MelvaLinClient.INSTANCE.getModuleManager().get("raw_mouse");
        return m != null && m.isEnabled();
    }
}
