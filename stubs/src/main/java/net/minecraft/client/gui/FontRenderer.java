/*
 * Stand-in for Minecraft 1.8.9's FontRenderer: every character is 6 wide and formatting codes take
 * no room; drawing binds its own texture and sets the text's colour, draws nothing and returns the
 * end of the text.
 */
package net.minecraft.client.gui;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.texture.DynamicTexture;

public class FontRenderer {

    public static final int CHAR_WIDTH = 6;
    private final int fontTexture = new DynamicTexture(1, 1).func_110552_b();

    public int func_78256_a(String text) {
        if (text == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) {
                i++;
            } else {
                width += CHAR_WIDTH;
            }
        }
        return width;
    }

    public int func_78263_a(char character) {
        return CHAR_WIDTH;
    }

    public int func_78276_b(String text, int x, int y, int color) {
        return x + func_78256_a(text);
    }

    public int func_175063_a(String text, float x, float y, int color) {
        return (int) x + func_78256_a(text);
    }

    public int func_175065_a(String text, float x, float y, int color, boolean dropShadow) {
        GlStateManager.func_179144_i(fontTexture);
        GlStateManager.func_179131_c((color >> 16 & 255) / 255F, (color >> 8 & 255) / 255F, (color & 255) / 255F, 1F);
        return (int) x + func_78256_a(text);
    }
}
