/*
 * Sets the time-of-day override held statically in TimeChangerModule. Five presets set fixed tick
 * values, and two buttons shift the current value by 1000 ticks. Each change saves the config at
 * once, and Done saves and returns to the parent screen. The label reads the static value every
 * frame, so it reflects changes right away.
 */
package com.melvalin.client.gui;

import com.melvalin.client.MelvaLinClient;
import com.melvalin.client.module.impl.performance.TimeChangerModule;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

public class GuiTimeChangerSettings extends GuiScreen {

    private final GuiScreen parent;

    public GuiTimeChangerSettings(GuiScreen parent) {
        this.parent = parent;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Centered column 160 px wide: five presets 24 px apart, then the paired step buttons,
        // then Done.
        int cx = this.field_146294_l / 2 - 80;
        int y = this.field_146295_m / 2 - 60;
        this.field_146292_n.add(new GuiButton(1, cx, y, 160, 20, "Dawn (0)")); y += 24;
        this.field_146292_n.add(new GuiButton(2, cx, y, 160, 20, "Morning (1000)")); y += 24;
        this.field_146292_n.add(new GuiButton(3, cx, y, 160, 20, "Noon (6000)")); y += 24;
        this.field_146292_n.add(new GuiButton(4, cx, y, 160, 20, "Dusk (12000)")); y += 24;
        this.field_146292_n.add(new GuiButton(5, cx, y, 160, 20, "Midnight (18000)")); y += 28;
        this.field_146292_n.add(new GuiButton(6, cx, y, 76, 20, "-1000 ticks"));
        this.field_146292_n.add(new GuiButton(7, cx + 84, y, 76, 20, "+1000 ticks")); y += 28;
        this.field_146292_n.add(new GuiButton(0, cx, y, 160, 20, "Done"));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // Every case maps a button id to an action; ids outside 0..7 do nothing.
        switch (button.field_146127_k) {
            case 0:
                if (MelvaLinClient.INSTANCE != null) MelvaLinClient.INSTANCE.saveConfig();
                field_146297_k.func_147108_a(parent);
                break;
            case 1:
                TimeChangerModule.setOverrideTimeTicks(0L);
                break;
            case 2:
                TimeChangerModule.setOverrideTimeTicks(1000L);
                break;
            case 3:
                TimeChangerModule.setOverrideTimeTicks(6000L);
                break;
            case 4:
                TimeChangerModule.setOverrideTimeTicks(12000L);
                break;
            case 5:
                TimeChangerModule.setOverrideTimeTicks(18000L);
                break;
            case 6:
                // This screen does not wrap or clamp: from Dawn (0), one press gives -1000.
                TimeChangerModule.setOverrideTimeTicks(TimeChangerModule.getOverrideTimeTicks() - 1000L);
                break;
            case 7:
                TimeChangerModule.setOverrideTimeTicks(TimeChangerModule.getOverrideTimeTicks() + 1000L);
                break;
        }
        // Id 0 already saved above, so the save here is limited to the change buttons 1..7.
        if (button.field_146127_k >= 1 && button.field_146127_k <= 7 && MelvaLinClient.INSTANCE != null) {
            MelvaLinClient.INSTANCE.saveConfig();
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        String title = "Time Changer";
        field_146289_q.func_78276_b(title, this.field_146294_l / 2 - field_146289_q.func_78256_a(title) / 2, this.field_146295_m / 2 - 90, 0xFFFFFF);
        // Reads the static override each frame, so the label follows changes at once.
        String cur = "Current ticks: " + TimeChangerModule.getOverrideTimeTicks();
        field_146289_q.func_78276_b(cur, this.field_146294_l / 2 - field_146289_q.func_78256_a(cur) / 2, this.field_146295_m / 2 - 76, 0xAAAAAA);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }
}
