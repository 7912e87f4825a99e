/*
 * Draws a W/A/S/D cluster and a space bar whose colours flip while the matching LWJGL key is held.
 * onRender2D puts W one step above S, A and D one step to either side, and the space bar one step
 * below, starting under A; a step is a 20-pixel cell plus a 3-pixel gap. The layout scale from
 * HudLayoutHelper sizes only the label text and the bar thickness, while the box geometry stays in
 * unscaled pixels.
 */
package com.melvalin.client.module.impl.hud;

import com.melvalin.client.core.HudLayoutHelper;
import com.melvalin.client.font.MelvaLinFontRenderer;
import com.melvalin.client.gui.RenderUtils;
import com.melvalin.client.module.Module;
import com.melvalin.client.module.ModuleCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;

import org.lwjgl.input.Keyboard;

public class KeystrokesModule extends Module {

    /**
     * The box height and the minimum box width, in pixels.
     */
    private static final int CELL = 20;
    private static final int GAP = 3;
    private static final float FONT = 0.78f;

    private final MelvaLinFontRenderer font = new MelvaLinFontRenderer();

    public KeystrokesModule() {
        super("keystrokes", "Keystrokes", ModuleCategory.HUD);
    }

    @Override
    public void onRender2D(float partialTicks) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null || mc.field_71474_y == null) return;

        ScaledResolution sr = new ScaledResolution(mc);
        int defX = sr.func_78326_a() / 2 + 8;
        int defY = sr.func_78328_b() / 2 + 20;
        float sc = HudLayoutHelper.getScale(getId(), 1f);
        int baseX = HudLayoutHelper.getX(getId(), defX);
        int baseY = HudLayoutHelper.getY(getId(), defY);

        // step is 23, so with a base of (100,100) W sits at (100,77), A at (77,100) and D at
        // (123,100).
        int step = CELL + GAP;

        drawKey("W", baseX, baseY - step, Keyboard.KEY_W, sc);
        drawKey("A", baseX - step, baseY, Keyboard.KEY_A, sc);
        drawKey("S", baseX, baseY, Keyboard.KEY_S, sc);
        drawKey("D", baseX + step, baseY, Keyboard.KEY_D, sc);

        // 3*20 + 2*3 = 66, so the bar runs from the left edge of A to the right edge of D.
        int spaceBarW = 3 * CELL + 2 * GAP;
        int spaceX = baseX - step;
        int spaceY = baseY + step;
        drawSpaceBar(spaceX, spaceY, spaceBarW, Keyboard.KEY_SPACE, sc);
    }

    private void drawSpaceBar(int x, int y, int boxW, int key, float layoutScale) {
        boolean down = Keyboard.isKeyDown(key);
        int boxH = CELL;
        // A held key gets an opaque white border and a near-opaque white fill; a released key gets
        // a translucent dark border and fill.
        int border = down ? 0xFFFFFFFF : 0x55000000;
        int bg = down ? 0xDDFFFFFF : 0xBB18181A;

        // The border is drawn first as a rect 1 pixel larger on each side, so the fill drawn over
        // it leaves a 1-pixel ring.
        RenderUtils.drawRoundedRect(x - 1, y - 1, boxW + 2, boxH + 2, 4f, border);
        RenderUtils.drawRoundedRect(x, y, boxW, boxH, 4f, bg);

        // The bar thickness follows the layout scale but never goes below 2; at scale 0.5,
        // round(1.5) gives 2.
        int barH = Math.max(2, Math.round(3f * layoutScale));
        // The bar is inset 5 pixels on each side and centred vertically, so a 66-wide box gets a
        // 56-wide bar.
        int barW = boxW - 10;
        int barX = x + (boxW - barW) / 2;
        int barY = y + (boxH - barH) / 2;
        int barCol = down ? 0xFF000000 : 0xFFFFFFFF;

        Gui.func_73734_a(barX, barY, barX + barW, barY + barH, barCol);
    }

    private void drawKey(String label, int x, int y, int key, float layoutScale) {
        boolean down = Keyboard.isKeyDown(key);
        float fs = FONT * layoutScale;
        float lw = font.getStringWidth(label, fs);
        // The box grows wider than CELL only when the label plus 4 pixels of padding on each side
        // is more than 20.
        int boxW = Math.max(CELL, (int) Math.ceil(lw) + 8);
        int boxH = CELL;

        int border = down ? 0xFFFFFFFF : 0x55000000;
        int bg = down ? 0xDDFFFFFF : 0xBB18181A;

        RenderUtils.drawRoundedRect(x - 1, y - 1, boxW + 2, boxH + 2, 4f, border);
        RenderUtils.drawRoundedRect(x, y, boxW, boxH, 4f, bg);

        float tx = x + (boxW - lw) / 2f;
        // Vertical centring assumes a line height of 12 pixels times the layout scale.
        float ty = y + (boxH - 12f * layoutScale) / 2f;
        int textColor = down ? 0xFF000000 : 0xFFFFFFFF;
        // The shadow is drawn only while the key is released, so the black text on the white fill
        // has none.
        font.drawString(label, tx, ty, textColor, fs, !down);
    }
}
