/*
 * Scans every entity in field_72996_f for the EntityTNTPrimed with the smallest func_70068_e value
 * below 144 and shows its field_70516_a divided by 20 as seconds. The text is red below 1.2
 * seconds and yellow otherwise. Nothing is drawn when there is no match or while field_71439_g or
 * field_71441_e is null.
 */
package com.melvalin.client.module.impl.hud;

import com.melvalin.client.core.HudLayoutHelper;
import com.melvalin.client.font.MelvaLinFontRenderer;
import com.melvalin.client.gui.RenderUtils;
import com.melvalin.client.module.Module;
import com.melvalin.client.module.ModuleCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityTNTPrimed;

public class TntTimerModule extends Module {

    private final MelvaLinFontRenderer font = new MelvaLinFontRenderer();

    public TntTimerModule() {
        super("tnt_timer", "TNT Timer", ModuleCategory.HUD);
    }

    @Override
    public void onRender2D(float partialTicks) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null || mc.field_71441_e == null) return;

        EntityTNTPrimed nearest = null;
        // 12 squared; the test is strict, so an entity whose value is exactly 144 is ignored.
        double best = 12.0 * 12.0;

        for (Entity e : mc.field_71441_e.field_72996_f) {
            if (!(e instanceof EntityTNTPrimed)) continue;
            double d = mc.field_71439_g.func_70068_e(e);
            if (d < best) {
                best = d;
                nearest = (EntityTNTPrimed) e;
            }
        }

        if (nearest == null) return;

        // A field_70516_a of 30 gives 1.5, which shows as "TNT: 1.5s".
        float sec = nearest.field_70516_a / 20f;
        String s = String.format("TNT: %.1fs", sec);

        ScaledResolution sr = new ScaledResolution(mc);
        int defX = sr.func_78326_a() / 2 - 40;
        int defY = sr.func_78328_b() - 68;
        float sc = HudLayoutHelper.getScale(getId(), 1f);
        int x = HudLayoutHelper.getX(getId(), defX);
        int y = HudLayoutHelper.getY(getId(), defY);

        // A value of 23 gives 1.15, which is below 1.2, so the text is red.
        int col = sec < 1.2f ? 0xFFFF5555 : 0xFFFFFF55;
        float w = font.getStringWidth(s, 0.95f * sc);
        float h = 10f * sc;
        RenderUtils.drawRoundedRect(x - 4, y - 4, w + 8f, h + 8f, 4f, 0x6618181A);
        // OR-ing in 0xFF000000 forces full alpha; both colours above already have it.
        font.drawString(s, x, y, col | 0xFF000000, 0.95f * sc, true);
    }
}
