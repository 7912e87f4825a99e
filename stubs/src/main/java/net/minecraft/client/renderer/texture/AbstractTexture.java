/*
 * Stand-in for Minecraft 1.8.9's AbstractTexture: a texture with a GL id of its own.
 */
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture {

    private static int nextId = 1;
    protected int field_110553_a = -1;

    public synchronized int func_110552_b() {
        if (field_110553_a == -1) {
            // Ids count up from 1 here; the game asks OpenGL for them.
            field_110553_a = nextId++;
        }
        return field_110553_a;
    }
}
