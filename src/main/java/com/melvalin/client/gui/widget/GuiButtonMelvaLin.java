/*
 * Draws a menu button as a rounded dark panel whose fill, left accent bar and label offset ease in
 * and out with the mouse. Each draw call moves a per-button animation value toward 1 while the
 * cursor is inside the button, or toward 0 otherwise. The fill colour, bar alpha and text shift
 * are then all derived from that value, so the fade speed depends on how often the screen redraws.
 */
package com.melvalin.client.gui.widget;

import com.melvalin.client.font.MelvaLinFontRenderer;
import com.melvalin.client.gui.RenderUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

/**
 * Button with rounded background, hover animation and accent indicator.
 */
public class GuiButtonMelvaLin extends GuiButton {

    private static final int BG = 0xAA121212;
    private static final int DEFAULT_ACCENT = 0xFF00F5FF;

    private final int accentColor;
    private final MelvaLinFontRenderer font = new MelvaLinFontRenderer();
    /**
     * Hover progress, kept in 0..1 by the clamps below. It moves 0.15 per draw call, so a full
     * fade-in takes 7 calls: six steps reach 0.9, and the seventh clamps to 1.
     */
    private float anim;

    public GuiButtonMelvaLin(int buttonId, int x, int y, int width, int height, String buttonText) {
        this(buttonId, x, y, width, height, buttonText, DEFAULT_ACCENT);
    }

    public GuiButtonMelvaLin(int buttonId, int x, int y, int width, int height, String buttonText, int accentColor) {
        super(buttonId, x, y, width, height, buttonText);
        this.accentColor = accentColor;
    }

    @Override
    public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
        if (!field_146125_m) return;

        boolean hovered = mouseX >= field_146128_h && mouseY >= field_146129_i
                && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;

        if (hovered) {
            anim = Math.min(1.0f, anim + 0.15f);
        } else {
            anim = Math.max(0.0f, anim - 0.15f);
        }

        // Only the RGB channels are mixed; alpha comes from the first colour, so the fill stays at
        // 0x88 alpha. At anim 0.5 red becomes 0 + (0x22 - 0) * 0.5 = 17.
        int fill = blend(0x88000000, 0xAA22222A, anim);
        RenderUtils.drawRoundedRect(field_146128_h, field_146129_i, field_146120_f, field_146121_g, 4f, fill);

        // Accent left bar
        int accentAlpha = (int) (255 * anim);
        // The bar is drawn only from alpha 6 upward, which means anim of at least about 0.024, so
        // a nearly faded bar is not drawn at all.
        if (accentAlpha > 5) {
            // Keeps the accent's RGB but replaces its alpha byte with the animated one.
            int accent = (accentAlpha << 24) | (accentColor & 0x00FFFFFF);
            RenderUtils.drawRoundedRect(field_146128_h + 3, field_146129_i + field_146121_g / 2f - 6, 2f, 12f, 1f, accent);
        }

        int textColor = hovered ? 0xFFFFFFFF : 0xFFAAAAAA;
        String plain = MelvaLinFontRenderer.stripFormatting(field_146126_j);
        float tw = font.getStringWidth(plain, 0.95f);
        // Centres the formatting-stripped width inside the button, then slides the text right by
        // up to 3 px as anim rises.
        float tx = field_146128_h + (field_146120_f - tw) / 2f + anim * 3f;
        float ty = field_146129_i + (field_146121_g - 10) / 2f;
        font.drawString(field_146126_j, tx, ty, textColor, 0.95f, true);
    }

    /**
     * Linear per-channel mix from a to b at fraction t, truncated toward zero by the int casts;
     * the result always carries a's alpha.
     */
    private static int blend(int a, int b, float t) {
        int aa = (a >> 24) & 0xFF;
        int ar = (a >> 16) & 0xFF;
        int ag = (a >> 8) & 0xFF;
        int ab = a & 0xFF;
        int br = (b >> 16) & 0xFF;
        int bg = (b >> 8) & 0xFF;
        int bb = b & 0xFF;
        int rr = (int) (ar + (br - ar) * t);
        int rg = (int) (ag + (bg - ag) * t);
        int rb = (int) (ab + (bb - ab) * t);
        return (aa << 24) | (rr << 16) | (rg << 8) | rb;
    }
}
