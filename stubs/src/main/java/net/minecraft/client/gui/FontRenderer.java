/*
 * Stand-in for Minecraft 1.8.9's FontRenderer: every character is 6 wide and formatting codes take
 * no room; drawing does nothing and returns the end of the text.
 */
package net.minecraft.client.gui;

public class FontRenderer {

    public static final int CHAR_WIDTH = 6;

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
        return (int) x + func_78256_a(text);
    }
}
