/*
 * Fixed per-id defaults for the HUD drag editor. defaultX and defaultY compute an anchor from the
 * current scaled screen size, and boxW and boxH give the editor box size. Ids are matched by exact
 * string. Unknown ids fall back to a quarter of the screen and an 80x24 box.
 */
package com.melvalin.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;

/**
 * Default box sizes + screen anchors for HUD modules (drag editor).
 */
public final class HudEditorRegistry {

    private HudEditorRegistry() {
    }

    /**
     * Uses the scaled width: at w=427, keystrokes gets 213+8=221 and fps_hud gets 339. That
     * fps_hud anchor leaves room for its 80 px box plus an 8 px margin.
     */
    public static int defaultX(String id, Minecraft mc) {
        ScaledResolution sr = new ScaledResolution(mc);
        int w = sr.func_78326_a();
        if ("keystrokes".equals(id)) return w / 2 + 8;
        if ("cps".equals(id)) return 6;
        if ("fps_hud".equals(id)) return w - 88;
        if ("coordinates_hud".equals(id)) return 4;
        if ("ping_hud".equals(id)) return 4;
        if ("memory_hud".equals(id)) return 4;
        if ("armor_hud".equals(id)) return w - 96;
        if ("tnt_timer".equals(id)) return w / 2 - 40;
        return w / 4;
    }

    /**
     * Uses the scaled height: at h=240, cps gets 200 and tnt_timer gets 170.
     */
    public static int defaultY(String id, Minecraft mc) {
        ScaledResolution sr = new ScaledResolution(mc);
        int h = sr.func_78328_b();
        if ("keystrokes".equals(id)) return h / 2 + 20;
        if ("cps".equals(id)) return h - 40;
        if ("fps_hud".equals(id)) return 6;
        if ("coordinates_hud".equals(id)) return 6;
        if ("ping_hud".equals(id)) return 42;
        if ("memory_hud".equals(id)) return 78;
        if ("armor_hud".equals(id)) return h / 2 - 50;
        if ("tnt_timer".equals(id)) return h - 70;
        return h / 4;
    }

    /**
     * Box sizes depend only on the id, not on screen size or on a stored scale.
     */
    public static int boxW(String id) {
        if ("keystrokes".equals(id)) return 92;
        if ("cps".equals(id)) return 110;
        if ("fps_hud".equals(id)) return 80;
        if ("coordinates_hud".equals(id)) return 160;
        if ("ping_hud".equals(id)) return 100;
        if ("memory_hud".equals(id)) return 140;
        if ("armor_hud".equals(id)) return 90;
        if ("tnt_timer".equals(id)) return 120;
        return 80;
    }

    public static int boxH(String id) {
        if ("keystrokes".equals(id)) return 72;
        if ("cps".equals(id)) return 36;
        if ("fps_hud".equals(id)) return 18;
        if ("coordinates_hud".equals(id)) return 44;
        if ("ping_hud".equals(id)) return 16;
        if ("memory_hud".equals(id)) return 16;
        if ("armor_hud".equals(id)) return 72;
        if ("tnt_timer".equals(id)) return 18;
        return 24;
    }
}
