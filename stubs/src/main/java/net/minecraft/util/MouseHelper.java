/*
 * Stand-in for Minecraft 1.8.9's MouseHelper: reads the mouse movement of a frame.
 */
package net.minecraft.util;

import org.lwjgl.input.Mouse;

public class MouseHelper {

    public int field_74377_a;
    public int field_74375_b;

    public void func_74374_c() {
        this.field_74377_a = Mouse.getDX();
        this.field_74375_b = Mouse.getDY();
    }
}
