/*
 * Shows the value of Minecraft.func_175610_ah() followed by "FPS" in a small panel sized to the
 * measured text, placed by default 86 pixels in from the right edge and 6 from the top.
 */
package com.melvalin.client.module.impl.hud;

import com.melvalin.client.core.HudLayoutHelper;
import com.melvalin.client.font.MelvaLinFontRenderer;
import com.melvalin.client.gui.RenderUtils;
import com.melvalin.client.module.Module;
import com.melvalin.client.module.ModuleCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;

public class FpsHudModule extends Module {

    private final MelvaLinFontRenderer font = new MelvaLinFontRenderer();

    public FpsHudModule() {
        super("fps_hud", "FPS Counter", ModuleCategory.HUD);
    }

    @Override
    public void onRender2D(float partialTicks) {
        Minecraft mc = Minecraft.func_71410_x();
        ScaledResolution sr = new ScaledResolution(mc);
        int defX = sr.func_78326_a() - 86;
        int defY = 6;
        float sc = HudLayoutHelper.getScale(getId(), 1f);
        int x = HudLayoutHelper.getX(getId(), defX);
        int y = HudLayoutHelper.getY(getId(), defY);
        String s = Minecraft.func_175610_ah() + " FPS";
        float w = font.getStringWidth(s, 0.9f * sc);
        float h = 10f * sc;
        // The background reaches 4 pixels past the text on each side: the origin moves by -4 and
        // both width and height grow by 8.
        RenderUtils.drawRoundedRect(x - 4, y - 4, w + 8f, h + 8f, 4f, 0x6618181A);
        font.drawString(s, x, y, 0xFFFFFFFF, 0.9f * sc, true);
    }
}
