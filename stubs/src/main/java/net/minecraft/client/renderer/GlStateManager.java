/*
 * Stand-in for Minecraft 1.8.9's GlStateManager: the GL state calls the client makes; nothing is
 * drawn. The bound texture and the colour are kept for the Tessellator's draws.
 */
package net.minecraft.client.renderer;

/**
 * No call here reaches OpenGL, unlike the game's class; the colour call swaps in a new array, so
 * an array that an earlier draw kept stays unchanged.
 */
public class GlStateManager {

    public static int boundTexture;
    public static float[] color = {1F, 1F, 1F, 1F};

    public static void func_179094_E() {
    }

    public static void func_179121_F() {
    }

    public static void func_179109_b(float x, float y, float z) {
    }

    public static void func_179152_a(float x, float y, float z) {
    }

    public static void func_179114_b(float angle, float x, float y, float z) {
    }

    public static void func_179131_c(float red, float green, float blue, float alpha) {
        color = new float[] {red, green, blue, alpha};
    }

    public static void func_179147_l() {
    }

    public static void func_179084_k() {
    }

    public static void func_179112_b(int srcFactor, int dstFactor) {
    }

    public static void func_179120_a(int srcFactor, int dstFactor, int srcFactorAlpha, int dstFactorAlpha) {
    }

    public static void func_179098_w() {
    }

    public static void func_179090_x() {
    }

    public static void func_179126_j() {
    }

    public static void func_179097_i() {
    }

    public static void func_179132_a(boolean flagIn) {
    }

    public static void func_179145_e() {
    }

    public static void func_179140_f() {
    }

    public static void func_179144_i(int texture) {
        boundTexture = texture;
    }
}
