/*
 * Lists each effect from func_70651_bq as a translated name with a roman level and a duration
 * string, one 12-pixel row per effect, each drawn in the colour func_76401_j returns. Two passes
 * run over the same collection. The first builds every row only to find the widest, so the
 * background can be drawn first; the second builds the same strings again and draws them over it.
 * Any change to the row text has to be made in both loops, or the panel width will not match the
 * text. Nothing is drawn when the collection is empty.
 */
package com.melvalin.client.module.impl.hud;

import com.melvalin.client.core.HudLayoutHelper;
import com.melvalin.client.font.MelvaLinFontRenderer;
import com.melvalin.client.gui.RenderUtils;
import com.melvalin.client.module.Module;
import com.melvalin.client.module.ModuleCategory;

import java.util.Collection;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.resources.I18n;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;

public class PotionEffectsModule extends Module {

    private final MelvaLinFontRenderer font = new MelvaLinFontRenderer();

    public PotionEffectsModule() {
        super("potion_effects", "Potion Effects", ModuleCategory.HUD);
    }

    @Override
    public void onRender2D(float partialTicks) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;

        Collection<PotionEffect> effects = mc.field_71439_g.func_70651_bq();
        // Returning here means no zero-height panel is drawn.
        if (effects.isEmpty()) return;

        ScaledResolution sr = new ScaledResolution(mc);
        int defX = 10;
        int defY = sr.func_78328_b() / 2;
        float sc = HudLayoutHelper.getScale(getId(), 1f);
        int x = HudLayoutHelper.getX(getId(), defX);
        int y = HudLayoutHelper.getY(getId(), defY);

        float fontScale = 0.85f * sc;
        float maxW = 0;

        for (PotionEffect effect : effects) {
            Potion potion = Potion.field_76425_a[effect.func_76456_a()];
            String name = I18n.func_135052_a(potion.func_76393_a());

            // func_76458_c counts from zero: 0 adds nothing, 1 to 3 add II, III and IV, and 4 or
            // more add the value plus one, so 4 shows as "5".
            if (effect.func_76458_c() == 1) name += " II";
            else if (effect.func_76458_c() == 2) name += " III";
            else if (effect.func_76458_c() == 3) name += " IV";
            else if (effect.func_76458_c() > 0) name += " " + (effect.func_76458_c() + 1);

            String duration = Potion.func_76389_a(effect);
            String text = name + " - " + duration;
            float w = font.getStringWidth(text, fontScale);
            if (w > maxW) maxW = w;
        }

        // The height is the row count times 12 at scale, so three effects at scale 1 give 36, and
        // the background adds 4 more.
        float h = effects.size() * 12 * sc;
        RenderUtils.drawRoundedRect(x - 4, y - 4, maxW + 8f, h + 4f, 4f, 0x6618181A);

        int currentY = y;
        for (PotionEffect effect : effects) {
            Potion potion = Potion.field_76425_a[effect.func_76456_a()];
            String name = I18n.func_135052_a(potion.func_76393_a());

            if (effect.func_76458_c() == 1) name += " II";
            else if (effect.func_76458_c() == 2) name += " III";
            else if (effect.func_76458_c() == 3) name += " IV";
            else if (effect.func_76458_c() > 0) name += " " + (effect.func_76458_c() + 1);

            String duration = Potion.func_76389_a(effect);
            String text = name + " - " + duration;

            int color = potion.func_76401_j();

            font.drawString(text, x, currentY, color, fontScale, true);
            // The row step is truncated to int on each row, so at scale 1.1 rows are 13 apart
            // while h counts 13.2 per row.
            currentY += (int) (12f * sc);
        }
    }
}
