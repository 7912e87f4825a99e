/*
 * Stand-in for Minecraft 1.8.9's RenderGlobal: the world's sky; clouds draw nothing.
 */
package net.minecraft.client.renderer;

public class RenderGlobal {

    public void func_180447_b(float partialTicks, int pass) {
    }
}
