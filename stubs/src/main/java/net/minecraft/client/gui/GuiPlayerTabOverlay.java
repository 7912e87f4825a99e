/*
 * Stand-in for Minecraft 1.8.9's GuiPlayerTabOverlay: the tab list, one name a row from the
 * connection's player entries.
 */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.scoreboard.ScoreObjective;
import net.minecraft.scoreboard.Scoreboard;

public class GuiPlayerTabOverlay extends Gui {

    private final Minecraft mc;

    public GuiPlayerTabOverlay(Minecraft mcIn) {
        this.mc = mcIn;
    }

    public String func_175243_a(NetworkPlayerInfo networkPlayerInfoIn) {
        return networkPlayerInfoIn.func_178845_a().getName();
    }

    public void func_175249_a(int width, Scoreboard scoreboardIn, ScoreObjective scoreObjectiveIn) {
        NetHandlerPlayClient handler = this.mc.func_147114_u();
        if (handler == null) {
            return;
        }
        int y = 10;
        for (NetworkPlayerInfo info : handler.func_175106_d()) {
            String name = this.func_175243_a(info);
            int x = width / 2 - this.mc.field_71466_p.func_78256_a(name) / 2;
            this.mc.field_71466_p.func_175063_a(name, (float) x, (float) y, -1);
            y += 9;
        }
    }
}
