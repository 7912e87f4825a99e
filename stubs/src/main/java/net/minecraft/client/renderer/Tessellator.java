/*
 * Stand-in for Minecraft 1.8.9's Tessellator: hands out its vertex buffer; a draw keeps the texture
 * and colour it was drawn with.
 */
package net.minecraft.client.renderer;

public class Tessellator {

    private static final Tessellator INSTANCE = new Tessellator();
    private final WorldRenderer worldRenderer = new WorldRenderer();
    /** The texture and colour of the last draw. */
    public int drawnTexture;
    public float[] drawnColor;

    public static Tessellator func_178181_a() {
        return INSTANCE;
    }

    public WorldRenderer func_178180_c() {
        return worldRenderer;
    }

    public void func_78381_a() {
        drawnTexture = GlStateManager.boundTexture;
        drawnColor = GlStateManager.color;
    }
}
