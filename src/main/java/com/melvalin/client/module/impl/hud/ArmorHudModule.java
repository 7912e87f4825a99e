/*
 * Builds a four-row panel from the four entries of field_70460_b and draws it during the 2D render
 * pass at a position and scale taken from HudLayoutHelper. The loop runs from index 3 down to 0,
 * so the rows read Helm, Chest, Legs, Boots from top to bottom. Each row shows remaining/max when
 * func_77958_k is positive, func_82833_r otherwise, or "empty" for a null or non-positive stack.
 * The panel width grows to fit the widest row and never drops below 50 scaled pixels.
 */
package com.melvalin.client.module.impl.hud;

import com.melvalin.client.core.HudLayoutHelper;
import com.melvalin.client.font.MelvaLinFontRenderer;
import com.melvalin.client.gui.RenderUtils;
import com.melvalin.client.module.Module;
import com.melvalin.client.module.ModuleCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.item.ItemStack;

public class ArmorHudModule extends Module {

    private final MelvaLinFontRenderer font = new MelvaLinFontRenderer();

    public ArmorHudModule() {
        super("armor_hud", "Armor HUD", ModuleCategory.HUD);
    }

    @Override
    public void onRender2D(float partialTicks) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;

        ScaledResolution sr = new ScaledResolution(mc);
        // The default anchor is 92 pixels in from the right edge and 48 above the vertical centre;
        // HudLayoutHelper may return a stored position instead.
        int defX = sr.func_78326_a() - 92;
        int defY = sr.func_78328_b() / 2 - 48;
        float sc = HudLayoutHelper.getScale(getId(), 1f);
        int x = HudLayoutHelper.getX(getId(), defX);
        int y = HudLayoutHelper.getY(getId(), defY);

        String[] rows = new String[4];
        float maxW = 50f * sc;
        for (int i = 3; i >= 0; i--) {
            ItemStack st = mc.field_71439_g.field_71071_by.field_70460_b[i];
            // idx reverses the slot order: i=3 fills row 0 and i=0 fills row 3.
            int idx = 3 - i;
            if (st == null || st.field_77994_a <= 0) {
                rows[idx] = slotName(i) + ": empty";
            } else {
                int max = st.func_77958_k();
                // remaining is max minus func_77952_i, so max 363 and func_77952_i 100 give the
                // text "263/363".
                int remaining = max > 0 ? max - st.func_77952_i() : 0;
                String dur = max > 0 ? (remaining + "/" + max) : st.func_82833_r();
                rows[idx] = slotName(i) + ": " + dur;
            }
            float w = font.getStringWidth(rows[idx], 0.78f * sc);
            if (w > maxW) maxW = w;
        }

        // The height covers three 12-pixel row steps plus about 10 for the last row's text, which
        // is 46 at scale 1.
        float h = 3 * 12f * sc + 10f * sc;
        RenderUtils.drawRoundedRect(x - 4, y - 4, maxW + 8f, h + 4f, 4f, 0x6618181A);
        for (int i = 0; i < 4; i++) {
            font.drawString(rows[i], x, y + i * (int) (12f * sc), 0xFFDDDDDD, 0.78f * sc, true);
        }
    }

    /**
     * Maps indices 0 to 3 to labels; any other value yields "?".
     */
    private static String slotName(int armorIndex) {
        switch (armorIndex) {
            case 0: return "Boots";
            case 1: return "Legs";
            case 2: return "Chest";
            case 3: return "Helm";
            default: return "?";
        }
    }
}
