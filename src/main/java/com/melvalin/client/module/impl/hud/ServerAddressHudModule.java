/*
 * Shows field_78845_b of func_147104_D() when that is non-null, otherwise "Singleplayer", in a
 * panel placed by default 92 pixels in from the right edge and 20 above the bottom. Nothing is
 * drawn while field_71439_g is null.
 */
package com.melvalin.client.module.impl.hud;

import com.melvalin.client.core.HudLayoutHelper;
import com.melvalin.client.font.MelvaLinFontRenderer;
import com.melvalin.client.gui.RenderUtils;
import com.melvalin.client.module.Module;
import com.melvalin.client.module.ModuleCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;

public class ServerAddressHudModule extends Module {

    private final MelvaLinFontRenderer font = new MelvaLinFontRenderer();

    public ServerAddressHudModule() {
        super("server_address", "Server Address", ModuleCategory.HUD);
    }

    @Override
    public void onRender2D(float partialTicks) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;

        // This default text is kept whenever func_147104_D() returns null.
        String ip = "Singleplayer";
        if (mc.func_147104_D() != null) {
            ip = mc.func_147104_D().field_78845_b;
        }

        ScaledResolution sr = new ScaledResolution(mc);
        int defX = sr.func_78326_a() - 92;
        int defY = sr.func_78328_b() - 20;
        float sc = HudLayoutHelper.getScale(getId(), 1f);
        int x = HudLayoutHelper.getX(getId(), defX);
        int y = HudLayoutHelper.getY(getId(), defY);
        float fontScale = 0.85f * sc;
        // The panel width follows the measured text, so a longer address makes the panel wider
        // toward the right of x.
        float w = font.getStringWidth(ip, fontScale);
        float h = 10f * sc;

        // The background starts 4 above y and is h+4 tall, so it ends at the text's scaled height
        // with no margin below, unlike the h+8 used by the FPS panel.
        RenderUtils.drawRoundedRect(x - 4, y - 4, w + 8f, h + 4f, 4f, 0x6618181A);
        font.drawString(ip, x, y, 0xFFDDDDDD, fontScale, true);
    }
}
