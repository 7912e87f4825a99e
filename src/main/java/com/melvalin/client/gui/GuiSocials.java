/*
 * Shows a scaled title and three colored buttons. Two buttons open external web pages in the
 * system browser, and Back returns to the parent screen. Button presses are routed by id in one
 * switch.
 */
package com.melvalin.client.gui;

import com.melvalin.client.font.MelvaLinFontRenderer;
import com.melvalin.client.gui.widget.GuiButtonMelvaLin;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;

public class GuiSocials extends GuiScreen {

    private final GuiScreen parent;
    /**
     * A custom font renderer owned by this screen, used only for the large title.
     */
    private final MelvaLinFontRenderer fontTitle = new MelvaLinFontRenderer();

    public GuiSocials(GuiScreen parent) {
        this.parent = parent;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Clearing first stops a repeated init from stacking duplicate buttons.
        this.field_146292_n.clear();

        int w = 200;
        int h = 24;
        int gap = 8;
        int cx = this.field_146294_l / 2 - w / 2;
        int y = this.field_146295_m / 2 - 20;

        this.field_146292_n.add(new GuiButtonMelvaLin(1, cx, y, w, h, "Discord", 0xFF5865F2));
        y += h + gap;
        this.field_146292_n.add(new GuiButtonMelvaLin(2, cx, y, w, h, "Modrinth (Downloads)", 0xFF00DC82));
        // The extra 10 px separates Back from the link buttons.
        y += h + gap + 10;
        this.field_146292_n.add(new GuiButtonMelvaLin(0, cx, y, w, h, "Back", 0xFFEF4444));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();

        // Push and pop enclose the title draw, so any transform the font renderer applies there
        // does not reach the buttons drawn afterwards.
        GlStateManager.func_179094_E();
        String title = "MelvaLin Socials";
        float titleScale = 2.0f;
        float titleWidth = fontTitle.getStringWidth(title, titleScale);
        // Centered with the width measured at the same scale; a 480-wide screen and a 200-wide
        // title give x=140.
        fontTitle.drawString(title, (this.field_146294_l - titleWidth) / 2f, 40f, -1, titleScale, true);
        GlStateManager.func_179121_F();

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // Presses on disabled buttons are ignored.
        if (!button.field_146124_l) return;

        switch (button.field_146127_k) {
            case 0:
                field_146297_k.func_147108_a(parent);
                break;
            case 1:
                openLink("https://chat.example/invite");
                break;
            case 2:
                openLink("https://downloads.example/project");
                break;
            default:
                break;
        }
    }

    /**
     * Any failure, such as an unsupported desktop or a malformed URI, is printed and the screen
     * stays open.
     */
    private void openLink(String url) {
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
