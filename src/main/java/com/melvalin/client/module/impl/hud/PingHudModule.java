/*
 * Shows the func_178853_c value of the entry that func_175102_a returns for func_110124_au(), in
 * milliseconds, or "--" when no entry is found. Nothing is drawn while field_71439_g or
 * func_147114_u() is null. The default position is 4,44.
 */
package com.melvalin.client.module.impl.hud;

import com.melvalin.client.core.HudLayoutHelper;
import com.melvalin.client.font.MelvaLinFontRenderer;
import com.melvalin.client.gui.RenderUtils;
import com.melvalin.client.module.Module;
import com.melvalin.client.module.ModuleCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetworkPlayerInfo;

public class PingHudModule extends Module {

    private final MelvaLinFontRenderer font = new MelvaLinFontRenderer();

    public PingHudModule() {
        super("ping_hud", "Ping", ModuleCategory.HUD);
    }

    @Override
    public void onRender2D(float partialTicks) {
        Minecraft mc = Minecraft.func_71410_x();
        // Both checks come before the lookup because both objects are dereferenced on the next
        // line.
        if (mc.field_71439_g == null || mc.func_147114_u() == null) return;

        NetworkPlayerInfo ni = mc.func_147114_u().func_175102_a(mc.field_71439_g.func_110124_au());
        String s;
        // The placeholder keeps the panel visible with fixed text when no entry exists.
        if (ni == null) {
            s = "Ping: --";
        } else {
            s = "Ping: " + ni.func_178853_c() + " ms";
        }

        int defX = 4;
        int defY = 44;
        float sc = HudLayoutHelper.getScale(getId(), 1f);
        int x = HudLayoutHelper.getX(getId(), defX);
        int y = HudLayoutHelper.getY(getId(), defY);
        float w = font.getStringWidth(s, 0.82f * sc);
        float h = 10f * sc;
        RenderUtils.drawRoundedRect(x - 4, y - 4, w + 8f, h + 8f, 4f, 0x6618181A);
        font.drawString(s, x, y, 0xFFAAFFDD, 0.82f * sc, true);
    }
}
