/*
 * Stand-in for Minecraft 1.8.9's WorldRenderer: takes vertices and keeps none.
 */
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

/**
 * Unlike the game's buffer, every vertex call here stores nothing.
 */
public class WorldRenderer {

    public void func_181668_a(int glMode, VertexFormat format) {
    }

    public WorldRenderer func_181662_b(double x, double y, double z) {
        return this;
    }

    public WorldRenderer func_181673_a(double u, double v) {
        return this;
    }

    public WorldRenderer func_181666_a(float red, float green, float blue, float alpha) {
        return this;
    }

    public void func_181675_d() {
    }
}
