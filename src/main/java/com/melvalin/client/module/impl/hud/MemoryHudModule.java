/*
 * Shows heap use as used over max in megabytes, read from the Java Runtime and drawn at 4,60 by
 * default.
 */
package com.melvalin.client.module.impl.hud;

import com.melvalin.client.core.HudLayoutHelper;
import com.melvalin.client.font.MelvaLinFontRenderer;
import com.melvalin.client.gui.RenderUtils;
import com.melvalin.client.module.Module;
import com.melvalin.client.module.ModuleCategory;

public class MemoryHudModule extends Module {

    private final MelvaLinFontRenderer font = new MelvaLinFontRenderer();

    public MemoryHudModule() {
        super("memory_hud", "Memory", ModuleCategory.HUD);
    }

    @Override
    public void onRender2D(float partialTicks) {
        Runtime rt = Runtime.getRuntime();
        // used is total minus free, integer-divided by 1048576, so 1.9 MB of use shows as 1.
        long used = (rt.totalMemory() - rt.freeMemory()) / (1024L * 1024L);
        long max = rt.maxMemory() / (1024L * 1024L);
        String s = "Mem: " + used + " / " + max + " MB";
        int defX = 4;
        int defY = 60;
        float sc = HudLayoutHelper.getScale(getId(), 1f);
        int x = HudLayoutHelper.getX(getId(), defX);
        int y = HudLayoutHelper.getY(getId(), defY);
        float w = font.getStringWidth(s, 0.78f * sc);
        float h = 10f * sc;
        RenderUtils.drawRoundedRect(x - 4, y - 4, w + 8f, h + 8f, 4f, 0x6618181A);
        font.drawString(s, x, y, 0xFFFFCC88, 0.78f * sc, true);
    }
}
