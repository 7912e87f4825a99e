/*
 * Counts clicks over a sliding window of the last 20 ticks and shows the left and right totals.
 * onTick moves the per-tick counts out of CpsTracker into two ring buffers that share one index.
 * onRender2D sums each buffer, so the shown number is the count of clicks in the latest WINDOW
 * ticks.
 */
package com.melvalin.client.module.impl.hud;

import com.melvalin.client.core.HudLayoutHelper;
import com.melvalin.client.font.MelvaLinFontRenderer;
import com.melvalin.client.gui.RenderUtils;
import com.melvalin.client.input.CpsTracker;
import com.melvalin.client.module.Module;
import com.melvalin.client.module.ModuleCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;

public class CpsModule extends Module {

    /**
     * The ring size in ticks; changing it changes the span that the sums cover.
     */
    private static final int WINDOW = 20;

    /**
     * Each slot holds the clicks consumed on one tick; the slot at index is overwritten next,
     * which drops the oldest tick.
     */
    private final int[] left = new int[WINDOW];
    private final int[] right = new int[WINDOW];
    private int index;
    private final MelvaLinFontRenderer font = new MelvaLinFontRenderer();

    public CpsModule() {
        super("cps", "CPS Counter", ModuleCategory.HUD);
    }

    @Override
    public void onTick() {
        left[index] = CpsTracker.consumeLeftClicksOnTick();
        right[index] = CpsTracker.consumeRightClicksOnTick();
        // Wraps 19 back to 0, so the same arrays are reused on every tick.
        index = (index + 1) % WINDOW;
    }

    @Override
    public void onRender2D(float partialTicks) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null) return;

        int l = sum(left);
        int r = sum(right);
        ScaledResolution sr = new ScaledResolution(mc);
        int defX = 6;
        int defY = sr.func_78328_b() - 40;
        float sc = HudLayoutHelper.getScale(getId(), 1f);
        int x = HudLayoutHelper.getX(getId(), defX);
        int y = HudLayoutHelper.getY(getId(), defY);

        float w1 = font.getStringWidth("L " + l + " CPS", 0.95f * sc);
        float w2 = font.getStringWidth("R " + r + " CPS", 0.95f * sc);
        float maxW = Math.max(w1, w2);
        // One 14-pixel step between the two lines plus about 10 for the second line.
        float h = 14f * sc + 10f * sc;
        RenderUtils.drawRoundedRect(x - 4, y - 4, maxW + 8f, h + 4f, 4f, 0x6618181A);

        font.drawString("L " + l + " CPS", x, y, 0xFFFFFFFF, 0.95f * sc, true);
        font.drawString("R " + r + " CPS", x, y + (int) (14f * sc), 0xFFDDDDDD, 0.95f * sc, true);
    }

    /**
     * Adds up every slot; until 20 ticks have passed, the unfilled slots still hold 0.
     */
    private static int sum(int[] a) {
        int s = 0;
        for (int v : a) s += v;
        return s;
    }
}
