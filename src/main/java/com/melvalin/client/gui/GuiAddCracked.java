/*
 * Asks for a username, adds it as a CRACKED account with empty id and token, and returns to the
 * parent screen. Keys and clicks are passed to the text field, which is read only when adding, and
 * Enter acts like the add button.
 */
package com.melvalin.client.gui;

import com.melvalin.client.MelvaLinClient;
import com.melvalin.client.account.Account;
import com.melvalin.client.font.MelvaLinFontRenderer;
import com.melvalin.client.gui.widget.GuiButtonMelvaLin;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

import org.lwjgl.input.Keyboard;

public class GuiAddCracked extends GuiScreen {
    private final GuiScreen parent;
    private GuiTextField nameField;
    private final MelvaLinFontRenderer font = new MelvaLinFontRenderer();

    public GuiAddCracked(GuiScreen parent) {
        this.parent = parent;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Key repeat is on while this screen is open; func_146281_b, which runs when the screen
        // closes, turns it off again.
        Keyboard.enableRepeatEvents(true);
        this.field_146292_n.clear();
        int cx = this.field_146294_l / 2;
        int cy = this.field_146295_m / 2;
        
        // A resize runs init again and builds a new field, so typed text is not kept. The field
        // accepts at most 16 characters and starts focused.
        nameField = new GuiTextField(0, this.field_146297_k.field_71466_p, cx - 100, cy - 20, 200, 20);
        nameField.func_146203_f(16);
        nameField.func_146195_b(true);
        
        this.field_146292_n.add(new GuiButtonMelvaLin(0, cx - 100, cy + 10, 200, 24, "Add Offline Account", 0xFF00F5FF));
        this.field_146292_n.add(new GuiButtonMelvaLin(1, cx - 100, cy + 38, 200, 24, "Cancel", 0xFF666666)); // Gray
    }

    @Override
    public void func_146281_b() {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        super.func_73869_a(typedChar, keyCode);
        nameField.func_146201_a(typedChar, keyCode);
        // Enter and keypad Enter run the add path directly, through button 0 at list index 0.
        if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) {
            func_146284_a(this.field_146292_n.get(0));
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        nameField.func_146192_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 0) {
            // Names that are empty or only spaces are ignored and the screen stays open.
            String name = nameField.func_146179_b().trim();
            if (!name.isEmpty()) {
                Account acc = new Account(name, "", Account.AccountType.CRACKED, "");
                MelvaLinClient.INSTANCE.getAccountManager().addAccount(acc);
                this.field_146297_k.func_147108_a(parent);
            }
        } else if (button.field_146127_k == 1) {
            this.field_146297_k.func_147108_a(parent);
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        font.drawString("Add Offline Account", this.field_146294_l / 2 - font.getStringWidth("Add Offline Account", 1.25f) / 2f, this.field_146295_m / 2 - 60, -1, 1.25f, false);
        
        nameField.func_146194_f();
        // The placeholder shows only while the field is empty and unfocused; the field starts
        // focused, so it appears after a click elsewhere.
        if (nameField.func_146179_b().isEmpty() && !nameField.func_146206_l()) {
            font.drawString("Username", this.field_146294_l / 2 - 95, this.field_146295_m / 2 - 14, 0xFFAAAAAA, 0.9f, false);
        }
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
