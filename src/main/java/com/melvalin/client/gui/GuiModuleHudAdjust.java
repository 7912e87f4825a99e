/*
 * Edits a single module's stored HudRect with buttons: scale in 0.1 steps, nudge by 8 px, or
 * reset. Each press reads the stored rect, or builds one anchored at a quarter of the scaled
 * screen. It then changes the rect, stores it back and saves the config immediately. Done saves
 * and returns to the parent screen. The drawn status line reads the stored rect each frame and
 * shows -1 for a coordinate that is absent or negative.
 */
package com.melvalin.client.gui;

import com.melvalin.client.MelvaLinClient;
import com.melvalin.client.core.HudLayoutHelper;
import com.melvalin.client.core.HudRect;
import com.melvalin.client.module.Module;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;

/**
 * Quick HUD scale / nudge for a module’s stored {@link HudRect}.
 */
public class GuiModuleHudAdjust extends GuiScreen {

    private final GuiScreen parent;
    private final Module module;
    /**
     * The module id is cached once and used as the config key for every read and write.
     */
    private final String key;

    public GuiModuleHudAdjust(GuiScreen parent, Module module) {
        this.parent = parent;
        this.module = module;
        this.key = module.getId();
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // All buttons sit in a column 160 px wide, centered on the screen; paired buttons are 76
        // px wide with an 8 px gap.
        int cx = field_146294_l / 2 - 80;
        int y = field_146295_m / 2 - 70;
        field_146292_n.add(new GuiButton(1, cx, y, 160, 20, "Scale +")); y += 24;
        field_146292_n.add(new GuiButton(2, cx, y, 160, 20, "Scale -")); y += 28;
        field_146292_n.add(new GuiButton(3, cx, y, 76, 20, "Left")); field_146292_n.add(new GuiButton(4, cx + 84, y, 76, 20, "Right")); y += 24;
        field_146292_n.add(new GuiButton(5, cx, y, 76, 20, "Up")); field_146292_n.add(new GuiButton(6, cx + 84, y, 76, 20, "Down")); y += 28;
        field_146292_n.add(new GuiButton(7, cx, y, 160, 20, "Reset position & scale")); y += 28;
        field_146292_n.add(new GuiButton(0, cx, y, 160, 20, "Done"));
    }

    /**
     * Returns the stored rect, or a new one at a quarter of the scaled screen with scale 1. The
     * new rect is not stored until the caller calls setHudRect.
     */
    private HudRect currentOrNew() {
        HudRect r = MelvaLinClient.INSTANCE.getConfigManager().getHudRect(key);
        if (r == null) {
            r = new HudRect();
            ScaledResolution sr = new ScaledResolution(field_146297_k);
            r.x = sr.func_78326_a() / 4;
            r.y = sr.func_78328_b() / 4;
            r.scale = 1f;
        }
        return r;
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 0) {
            if (MelvaLinClient.INSTANCE != null) MelvaLinClient.INSTANCE.saveConfig();
            field_146297_k.func_147108_a(parent);
            return;
        }
        HudRect r = currentOrNew();
        // A negative x is treated as the default anchor, and both x and y are replaced before
        // nudging. On a 320-wide screen x becomes 80, so Left then gives 72, not -9.
        if (r.x < 0) {
            ScaledResolution sr = new ScaledResolution(field_146297_k);
            r.x = sr.func_78326_a() / 4;
            r.y = sr.func_78328_b() / 4;
        }
        switch (button.field_146127_k) {
            case 1:
                // Scale is kept within 0.35..2.5; for example, 2.45 + 0.1 = 2.55 is clamped to
                // 2.5.
                r.scale = Math.min(2.5f, r.scale + 0.1f);
                break;
            case 2:
                r.scale = Math.max(0.35f, r.scale - 0.1f);
                break;
            case 3:
                r.x -= 8;
                break;
            case 4:
                r.x += 8;
                break;
            case 5:
                r.y -= 8;
                break;
            case 6:
                r.y += 8;
                break;
            case 7:
                // Returns before setHudRect, so the rect read above is not written back over the
                // reset.
                HudLayoutHelper.resetRect(key);
                if (MelvaLinClient.INSTANCE != null) MelvaLinClient.INSTANCE.saveConfig();
                return;
        }
        MelvaLinClient.INSTANCE.getConfigManager().setHudRect(key, r);
        if (MelvaLinClient.INSTANCE != null) MelvaLinClient.INSTANCE.saveConfig();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        String title = module.getDisplayName() + " — HUD";
        field_146289_q.func_78276_b(title, field_146294_l / 2 - field_146289_q.func_78256_a(title) / 2, field_146295_m / 2 - 100, 0xFFFFFF);
        HudRect h = MelvaLinClient.INSTANCE.getConfigManager().getHudRect(key);
        int x = h != null && h.x >= 0 ? h.x : -1;
        int y = h != null && h.y >= 0 ? h.y : -1;
        // A missing or non-positive scale is shown as 1.00.
        float sc = h != null && h.scale > 0f ? h.scale : 1f;
        String line = "x=" + x + "  y=" + y + "  scale=" + String.format("%.2f", sc) + "  (-1 = default anchor)";
        field_146289_q.func_78276_b(line, field_146294_l / 2 - field_146289_q.func_78256_a(line) / 2, field_146295_m / 2 - 88, 0xAAAAAA);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }
}
