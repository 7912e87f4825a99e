package com.melvalin.client.gui;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;

import org.lwjgl.opengl.GL11;

/**
 * Shared drawing helpers for the MelvaLin screens and HUD panels.
 */
public final class RenderUtils {

    /** Points per quarter circle. */
    private static final int CORNER_SEGMENTS = 8;

    private RenderUtils() {
    }

    /**
     * Fills a rectangle whose corners are quarter circles of the given radius, in one colour.
     */
    public static void drawRoundedRect(float x, float y, float w, float h, float radius, int argb) {
        // Clamped to zero and to half the shorter side: a 20×10 rect with radius 8 gets 5, so
        // opposite arcs meet and the polygon stays convex.
        float r = Math.max(0f, Math.min(radius, Math.min(w, h) / 2f));
        // Alpha comes from the top byte: 0x80 gives 128/255 ≈ 0.5. A colour with alpha 0 draws
        // nothing visible.
        float a = ((argb >> 24) & 0xFF) / 255.0f;
        float red = ((argb >> 16) & 0xFF) / 255.0f;
        float green = ((argb >> 8) & 0xFF) / 255.0f;
        float blue = (argb & 0xFF) / 255.0f;

        GlStateManager.func_179147_l();
        GlStateManager.func_179090_x();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);

        Tessellator tess = Tessellator.func_178181_a();
        WorldRenderer wr = tess.func_178180_c();
        // A convex polygon: each corner's arc from its centre, walked clockwise from the top left.
        wr.func_181668_a(GL11.GL_POLYGON, DefaultVertexFormats.field_181706_f);
        corner(wr, x + r, y + r, r, 180, red, green, blue, a);
        corner(wr, x + w - r, y + r, r, 270, red, green, blue, a);
        corner(wr, x + w - r, y + h - r, r, 0, red, green, blue, a);
        corner(wr, x + r, y + h - r, r, 90, red, green, blue, a);
        tess.func_78381_a();

        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
    }

    private static void corner(WorldRenderer wr, float cx, float cy, float r, int startDeg,
                               float red, float green, float blue, float a) {
        // i runs up to CORNER_SEGMENTS inclusive, so each arc has 9 points including both ends: 36
        // vertices in all.
        for (int i = 0; i <= CORNER_SEGMENTS; i++) {
            // Screen y grows downward, so 180° to 270° goes from the left edge to the top edge,
            // clockwise on screen.
            double ang = Math.toRadians(startDeg + 90.0 * i / CORNER_SEGMENTS);
            wr.func_181662_b(cx + Math.cos(ang) * r, cy + Math.sin(ang) * r, 0.0)
                    .func_181666_a(red, green, blue, a).func_181675_d();
        }
    }
}
