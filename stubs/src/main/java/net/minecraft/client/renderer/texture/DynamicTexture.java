/*
 * Stand-in for Minecraft 1.8.9's DynamicTexture: an ARGB pixel array; uploading does nothing.
 */
package net.minecraft.client.renderer.texture;

public class DynamicTexture extends AbstractTexture {

    private final int[] dynamicTextureData;

    public DynamicTexture(int width, int height) {
        this.dynamicTextureData = new int[width * height];
    }

    public int[] func_110565_c() {
        return dynamicTextureData;
    }

    public void func_110564_a() {
    }
}
