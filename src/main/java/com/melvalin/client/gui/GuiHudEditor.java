/*
 * Lets the user drag the boxes of HUD-category modules to new screen positions. A left press
 * hit-tests each module's box and records the grabbed id and the grab offset. The box position
 * comes from the stored layout, or from the registry anchor when none is stored, and its size
 * comes from the registry. Drag events write the clamped new corner into that id's HudRect in the
 * config manager, and release clears the grab. Drawing re-reads the same layout every frame, so a
 * moved box shows at once. The config is written to disk only when the Save & close button is
 * pressed.
 */
package com.melvalin.client.gui;

import com.melvalin.client.MelvaLinClient;
import com.melvalin.client.core.HudLayoutHelper;
import com.melvalin.client.core.HudRect;
import com.melvalin.client.module.Module;
import com.melvalin.client.module.ModuleCategory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

/**
 * Drag HUD elements; saves boxes to config on close.
 */
public class GuiHudEditor extends GuiScreen {

    private final GuiScreen parent;
    /**
     * Id of the module being dragged, or null when nothing is grabbed; drawing also uses it to
     * pick the highlighted border.
     */
    private String draggingId;
    /**
     * Cursor offset from the box's top-left corner at press time, so the box keeps its grip point
     * instead of snapping its corner to the cursor.
     */
    private int grabOffX;
    private int grabOffY;

    public GuiHudEditor(GuiScreen parent) {
        this.parent = parent;
    }

    /**
     * Builds a fresh list on each call, in manager order; it is empty while the client or manager
     * is not created yet, so the screen draws and hit-tests nothing.
     */
    private List<Module> hudModules() {
        List<Module> list = new ArrayList<>();
        if (MelvaLinClient.INSTANCE == null || MelvaLinClient.INSTANCE.getModuleManager() == null) return list;
        for (Module m : MelvaLinClient.INSTANCE.getModuleManager().allModules()) {
            if (m.getCategory() == ModuleCategory.HUD) list.add(m);
        }
        return list;
    }

    /**
     * Stored x for the id, or the registry anchor for the current scaled screen when no x is
     * stored.
     */
    private int layX(String id) {
        int def = HudEditorRegistry.defaultX(id, field_146297_k);
        return HudLayoutHelper.getX(id, def);
    }

    private int layY(String id) {
        int def = HudEditorRegistry.defaultY(id, field_146297_k);
        return HudLayoutHelper.getY(id, def);
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        field_146292_n.add(new GuiButton(0, field_146294_l / 2 - 100, field_146295_m - 32, 200, 20, "Save & close"));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 0) {
            if (MelvaLinClient.INSTANCE != null) MelvaLinClient.INSTANCE.saveConfig();
            field_146297_k.func_147108_a(parent);
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // Only the left button starts a drag, and the first box in list order that contains the
        // cursor wins. Edges are half-open: a box at x=4 with w=160 hits for mouseX 4..163. A hit
        // returns without calling super, so a button under a box is not pressed.
        if (mouseButton == 0) {
            for (Module m : hudModules()) {
                String id = m.getId();
                int x = layX(id);
                int y = layY(id);
                int w = HudEditorRegistry.boxW(id);
                int h = HudEditorRegistry.boxH(id);
                if (mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h) {
                    draggingId = id;
                    grabOffX = mouseX - x;
                    grabOffY = mouseY - y;
                    return;
                }
            }
        }
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        // State 0 is the left button being released.
        if (state == 0) {
            draggingId = null;
        }
        super.func_146286_b(mouseX, mouseY, state);
    }

    @Override
    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        if (clickedMouseButton == 0 && draggingId != null) {
            int nx = mouseX - grabOffX;
            int ny = mouseY - grabOffY;
            // Keeps the corner within the screen minus 8 px. On a 320-wide screen, a cursor at 400
            // with grabOffX 10 gives nx=390, which is clamped to 312.
            nx = Math.max(0, Math.min(nx, field_146294_l - 8));
            ny = Math.max(0, Math.min(ny, field_146295_m - 8));
            // A new rect is created when none is stored. A non-positive scale is filled from the
            // layout helper (default 1f) before the rect is stored back.
            HudRect r = MelvaLinClient.INSTANCE.getConfigManager().getHudRect(draggingId);
            if (r == null) r = new HudRect();
            r.x = nx;
            r.y = ny;
            if (r.scale <= 0f) r.scale = HudLayoutHelper.getScale(draggingId, 1f);
            MelvaLinClient.INSTANCE.getConfigManager().setHudRect(draggingId, r);
        }
        super.func_146273_a(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        field_146289_q.func_78276_b("HUD editor — drag boxes. Right-click a module in the list for scale.", 8, 8, 0xFFFFFF);
        for (Module m : hudModules()) {
            String id = m.getId();
            int x = layX(id);
            int y = layY(id);
            int w = HudEditorRegistry.boxW(id);
            int h = HudEditorRegistry.boxH(id);
            // The grabbed box gets an opaque cyan border and the others a translucent white one.
            int border = (draggingId != null && draggingId.equals(id)) ? 0xFF00F5FF : 0x88FFFFFF;
            // The border is filled 1 px beyond the box, and the translucent dark body is painted
            // over it, leaving a 1 px frame.
            Gui.func_73734_a(x - 1, y - 1, x + w + 1, y + h + 1, border);
            Gui.func_73734_a(x, y, x + w, y + h, 0x66000000);
            field_146289_q.func_78276_b(m.getDisplayName(), x + 4, y + 4, 0xFFFFFF);
        }
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }
}
