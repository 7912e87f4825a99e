/*
 * Stand-in for Minecraft 1.8.9's RenderGlobal: the world's sky; the cloud passes are counted.
 */
package net.minecraft.client.renderer;

public class RenderGlobal {

    public int cloudPasses;

    public void func_180447_b(float partialTicks, int pass) {
        this.cloudPasses++;
    }
}
