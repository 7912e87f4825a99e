/*
 * Draws a three-line panel, top-left by default: the position with one decimal, the facing name,
 * and a whole-number line built with MathHelper.func_76128_c. The position is interpolated by
 * partialTicks between the previous values (field_70142_S/T/U) and the current ones
 * (field_70165_t/u/v), so the text changes smoothly between ticks. The panel width is that of the
 * widest line, and each line is measured at the same scale it is drawn with.
 */
package com.melvalin.client.module.impl.hud;

import com.melvalin.client.core.HudLayoutHelper;
import com.melvalin.client.font.MelvaLinFontRenderer;
import com.melvalin.client.gui.RenderUtils;
import com.melvalin.client.module.Module;
import com.melvalin.client.module.ModuleCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.MathHelper;

public class CoordinatesHudModule extends Module {

    private final MelvaLinFontRenderer font = new MelvaLinFontRenderer();

    public CoordinatesHudModule() {
        super("coordinates_hud", "Coordinates", ModuleCategory.HUD);
    }

    @Override
    public void onRender2D(float partialTicks) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;

        // This is linear interpolation, prev + (cur - prev) * partialTicks: with prev 10, cur 11
        // and partialTicks 0.25 the result is 10.25.
        double px = mc.field_71439_g.field_70142_S + (mc.field_71439_g.field_70165_t - mc.field_71439_g.field_70142_S) * partialTicks;
        double py = mc.field_71439_g.field_70137_T + (mc.field_71439_g.field_70163_u - mc.field_71439_g.field_70137_T) * partialTicks;
        double pz = mc.field_71439_g.field_70136_U + (mc.field_71439_g.field_70161_v - mc.field_71439_g.field_70136_U) * partialTicks;

        String l1 = String.format("XYZ  %.1f / %.1f / %.1f", px, py, pz);
        EnumFacing f = mc.field_71439_g.func_174811_aO();
        String l2 = "Facing: " + f.func_176610_l();

        String l3 = String.format("Block  %d %d %d", MathHelper.func_76128_c(px), MathHelper.func_76128_c(py), MathHelper.func_76128_c(pz));

        int defX = 4;
        int defY = 4;
        float sc = HudLayoutHelper.getScale(getId(), 1f);
        int x = HudLayoutHelper.getX(getId(), defX);
        int y = HudLayoutHelper.getY(getId(), defY);

        float w1 = font.getStringWidth(l1, 0.82f * sc);
        float w2 = font.getStringWidth(l2, 0.78f * sc);
        float w3 = font.getStringWidth(l3, 0.78f * sc);
        float maxW = Math.max(w1, Math.max(w2, w3));

        // The height spans two 12-pixel line steps plus about 10 for the last line, matching the
        // offsets 0, 12 and 24 used below.
        float h = 2 * 12f * sc + 10f * sc;
        RenderUtils.drawRoundedRect(x - 4, y - 4, maxW + 8f, h + 4f, 4f, 0x6618181A);

        // Each line offset is cast to int after scaling, so at scale 1.5 the second line sits 18
        // pixels down and the third 36.
        font.drawString(l1, x, y, 0xFFFFFFFF, 0.82f * sc, true);
        font.drawString(l2, x, y + (int) (12f * sc), 0xFFAAAAFF, 0.78f * sc, true);
        font.drawString(l3, x, y + (int) (24f * sc), 0xFFCCCCCC, 0.78f * sc, true);
    }
}
