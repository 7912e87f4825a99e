/*
 * Shows the saved accounts as cards in a scrolling panel and lets a left click select one. Buttons
 * log in as the selection, open child screens that add an offline or Microsoft account, remove the
 * selection, or go back. Drawing and click handling each work out the same panel and card layout
 * from the screen size and listScroll, so a click hits exactly the card drawn under it; any layout
 * change must be made in both places.
 */
package com.melvalin.client.gui;

import com.melvalin.client.MelvaLinClient;
import com.melvalin.client.account.Account;
import com.melvalin.client.account.SessionChanger;
import com.melvalin.client.font.MelvaLinFontRenderer;
import com.melvalin.client.gui.widget.GuiButtonMelvaLin;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.Session;

import org.lwjgl.input.Mouse;

public class GuiAccountManager extends GuiScreen {
    private final GuiScreen parent;
    /**
     * Pixels by which the card list is shifted up; kept at zero or more, with no upper limit.
     */
    private int listScroll = 0;
    /**
     * Compared by reference with the listed accounts to highlight its card; while it is null,
     * Login and Remove do nothing.
     */
    private Account selectedAccount = null;
    private final MelvaLinFontRenderer font = new MelvaLinFontRenderer();

    public GuiAccountManager(GuiScreen parent) {
        this.parent = parent;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        this.field_146292_n.clear();

        int btnW = 90;
        int btnH = 20;
        int gap = 8;
        // Centres four 90-pixel buttons with three 8-pixel gaps: the row is 384 pixels wide, so it
        // starts 192 left of centre and sits 35 pixels above the bottom.
        int startX = this.field_146294_l / 2 - ((btnW * 4) + (gap * 3)) / 2;
        int y = this.field_146295_m - 35;

        this.field_146292_n.add(new GuiButtonMelvaLin(0, startX, y, btnW, btnH, "Login", 0xFF00F5FF));
        this.field_146292_n.add(new GuiButtonMelvaLin(1, startX + btnW + gap, y, btnW, btnH, "Add Offline", 0xFF444444));
        this.field_146292_n.add(new GuiButtonMelvaLin(2, startX + (btnW * 2) + (gap * 2), y, btnW, btnH, "Add Microsoft", 0xFF444444));
        this.field_146292_n.add(new GuiButtonMelvaLin(3, startX + (btnW * 3) + (gap * 3), y, btnW, btnH, "Remove", 0xFFEF4444)); // Red
        this.field_146292_n.add(new GuiButtonMelvaLin(4, 10, 10, 60, 20, "Back", 0xFFAAAAAA));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();

        String title = "Account Manager";
        font.drawString(title, this.field_146294_l / 2 - font.getStringWidth(title, 1.25f) / 2f, 16, -1, 1.25f, false);

        String sess = "Current: " + Minecraft.func_71410_x().func_110432_I().func_111285_a();
        font.drawString(sess, this.field_146294_l / 2 - font.getStringWidth(sess, 0.9f) / 2f, 34, 0xFFAAAAAA, 0.9f, false);

        // The panel is 300 wide and centred, running from y 56 to 48 pixels above the bottom; the
        // first card's top is 8 below the panel top, minus the scroll.
        int listX = this.field_146294_l / 2 - 150;
        int listY = 56;
        int listW = 300;
        int listH = this.field_146295_m - 104;

        RenderUtils.drawRoundedRect(listX, listY, listW, listH, 6.0f, 0x44000000);

        int cardH = 34;
        int gap = 4;
        int cy = listY + 8 - listScroll;

        for (Account acc : MelvaLinClient.INSTANCE.getAccountManager().getAccounts()) {
            // Only cards that overlap the panel vertically are drawn, and a partly visible card is
            // drawn whole; cy still advances past hidden cards so later ones keep their places.
            if (cy + cardH > listY && cy < listY + listH) {
                // Hover counts across the panel's full width, while a click selects only inside
                // the card's 8-pixel insets.
                boolean hover = mouseX >= listX && mouseX <= listX + listW && mouseY >= cy && mouseY <= cy + cardH;
                // The selected colour takes precedence over hover.
                int bg = acc == selectedAccount ? 0x8800F5FF : (hover ? 0x88444444 : 0x88222222);
                RenderUtils.drawRoundedRect(listX + 8, cy, listW - 16, cardH, 4.0f, bg);

                font.drawString(acc.getName(), listX + 24, cy + 6, -1, 1.0f, false);
                // The type's enum name is the subtitle, in green for Microsoft accounts and grey
                // for others.
                String sub = acc.getType().name();
                if (acc.getType() == Account.AccountType.MICROSOFT) {
                    font.drawString(sub, listX + 24, cy + 20, 0xFF00FF88, 0.8f, false);
                } else {
                    font.drawString(sub, listX + 24, cy + 20, 0xFFAAAAAA, 0.8f, false);
                }
            }
            cy += cardH + gap;
        }

        // Called last so the buttons are drawn over the panel and cards.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0) {
            // Each wheel event moves the list 20 pixels, whatever its size, and scrolling up
            // (positive) lowers the offset: from 20, one notch up gives 0, and another keeps it at
            // 0.
            listScroll -= Integer.signum(wheel) * 20;
            if (listScroll < 0) listScroll = 0;
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        if (mouseButton == 0) {
            int listX = this.field_146294_l / 2 - 150;
            int listY = 56;
            int listW = 300;
            int listH = this.field_146295_m - 104;

            // Mirrors the draw loop's layout and visibility test, so hidden cards can't be picked
            // and the first card under the pointer wins. A click inside the panel but off every
            // card keeps the previous selection.
            if (mouseX >= listX && mouseX <= listX + listW && mouseY >= listY && mouseY <= listY + listH) {
                int cardH = 34;
                int gap = 4;
                int cy = listY + 8 - listScroll;

                for (Account acc : MelvaLinClient.INSTANCE.getAccountManager().getAccounts()) {
                    if (cy + cardH > listY && cy < listY + listH) {
                        if (mouseX >= listX + 8 && mouseX <= listX + listW - 8 && mouseY >= cy && mouseY <= cy + cardH) {
                            selectedAccount = acc;
                            break;
                        }
                    }
                    cy += cardH + gap;
                }
            }
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        switch (button.field_146127_k) {
            case 0: // Login
                if (selectedAccount != null) {
                    // Offline accounts log in by name alone with empty id and token; other
                    // accounts pass their stored uuid and refresh token into the session. Both
                    // kinds use the type "mojang".
                    if (selectedAccount.getType() == Account.AccountType.CRACKED) {
                        SessionChanger.setSession(new Session(selectedAccount.getName(), "", "", "mojang"));
                    } else {
                        SessionChanger.setSession(new Session(selectedAccount.getName(), selectedAccount.getUuid(), selectedAccount.getRefreshToken(), "mojang"));
                    }
                }
                break;
            case 1: // Add Offline
                this.field_146297_k.func_147108_a(new GuiAddCracked(this));
                break;
            case 2: // Add Microsoft
                this.field_146297_k.func_147108_a(new GuiAddMicrosoft(this));
                break;
            case 3: // Remove
                if (selectedAccount != null) {
                    // Clearing the selection keeps Login and Remove from acting on the removed
                    // account.
                    MelvaLinClient.INSTANCE.getAccountManager().removeAccount(selectedAccount);
                    selectedAccount = null;
                }
                break;
            case 4: // Back
                this.field_146297_k.func_147108_a(parent);
                break;
        }
    }
}
