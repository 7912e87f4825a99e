/*
 * Stand-in for Minecraft 1.8.9's GuiTextField: typing, backspace, a maximum length and focus by
 * click; drawing does nothing.
 */
package net.minecraft.client.gui;

public class GuiTextField extends Gui {

    private final int id;
    private final FontRenderer fontRendererInstance;
    public int field_146209_f;
    public int field_146210_g;
    public int field_146218_h;
    public int field_146219_i;
    private String text = "";
    private int maxStringLength = 32;
    private boolean isFocused;

    public GuiTextField(int componentId, FontRenderer fontrendererObj, int x, int y, int width, int height) {
        this.id = componentId;
        this.fontRendererInstance = fontrendererObj;
        this.field_146209_f = x;
        this.field_146210_g = y;
        this.field_146218_h = width;
        this.field_146219_i = height;
    }

    public String func_146179_b() {
        return text;
    }

    public void func_146203_f(int length) {
        maxStringLength = length;
        if (text.length() > length) {
            text = text.substring(0, length);
        }
    }

    /** Only a focused field takes keys: backspace (14) deletes, allowed characters are added. */
    public boolean func_146201_a(char typedChar, int keyCode) {
        if (!isFocused) {
            return false;
        }
        if (keyCode == 14) {
            if (!text.isEmpty()) {
                text = text.substring(0, text.length() - 1);
            }
            return true;
        }
        if (typedChar >= ' ' && typedChar != 127 && typedChar != '\u00a7') {
            if (text.length() < maxStringLength) {
                text = text + typedChar;
            }
            return true;
        }
        return false;
    }

    public void func_146192_a(int mouseX, int mouseY, int mouseButton) {
        func_146195_b(mouseX >= field_146209_f && mouseX < field_146209_f + field_146218_h
                && mouseY >= field_146210_g && mouseY < field_146210_g + field_146219_i);
    }

    public void func_146194_f() {
    }

    public void func_146195_b(boolean focused) {
        this.isFocused = focused;
    }

    public boolean func_146206_l() {
        return isFocused;
    }
}
