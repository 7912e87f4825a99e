/*
 * Stand-in for Minecraft 1.8.9's KeyBinding: a bound key and whether the game sees it pressed.
 */
package net.minecraft.client.settings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class KeyBinding {

    private static final List<KeyBinding> KEYBIND_ARRAY = new CopyOnWriteArrayList<KeyBinding>();

    private final String keyDescription;
    private int keyCode;
    private boolean pressed;

    public KeyBinding(String description, int keyCode, String category) {
        this.keyDescription = description;
        this.keyCode = keyCode;
        KEYBIND_ARRAY.add(this);
    }

    public int func_151463_i() {
        return keyCode;
    }

    public boolean func_151470_d() {
        return pressed;
    }

    /** Sets the pressed state of every binding on a key code. */
    public static void func_74510_a(int keyCode, boolean pressed) {
        if (keyCode == 0) {
            return;
        }
        // Sets all bindings on the code; the game sets only one.
        for (KeyBinding kb : KEYBIND_ARRAY) {
            if (kb.keyCode == keyCode) {
                kb.pressed = pressed;
            }
        }
    }
}
