/*
 * Tracks a hold-to-zoom key on each tick. While the key is held and field_71415_G is true, it
 * forces the settings flag field_74326_T on. It restores the saved value when the key is released
 * or the module is turned off. The zoomActive flag that onTick maintains drives getZoomMultiplier,
 * which eases a multiplier toward 4 or back to 1 on each call, so how often the caller calls it
 * sets the easing speed. The key binding is persisted as the integer "keyBind".
 */
package com.melvalin.client.module.impl.pvp;

import com.google.gson.JsonObject;
import com.melvalin.client.module.Module;
import com.melvalin.client.module.ModuleCategory;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

public class ZoomModule extends Module {

    /**
     * Defaults to the C key and is replaced by readClientSettings when the saved settings contain
     * keyBind.
     */
    private int keyCode = Keyboard.KEY_C;
    private boolean zoomActive;
    /**
     * Only meaningful while zoomActive is true: it is written on the press edge and read back on
     * release or disable.
     */
    private boolean originalSmoothCamera;
    private float zoomMultiplier = 1.0F;

    public ZoomModule() {
        super("zoom", "Zoom", ModuleCategory.PVP);
    }

    // ── Persistence ──────────────────────────────────────────────────────────

    @Override
    public void readClientSettings(JsonObject json) {
        // A missing key leaves the current binding unchanged.
        if (json.has("keyBind")) keyCode = json.get("keyBind").getAsInt();
    }

    @Override
    public void writeClientSettings(JsonObject json) {
        json.addProperty("keyBind", keyCode);
    }

    // ── Lifecycle ────────────────────────────────────────────────────────────

    @Override
    protected void onDisable() {
        // Restores only when zoom was engaged, so the saved value is never written over a flag
        // this module did not change.
        if (zoomActive) {
            Minecraft.func_71410_x().field_71474_y.field_74326_T = originalSmoothCamera;
            zoomActive = false;
        }
    }

    @Override
    public void onTick() {
        // Repeats the onDisable restore so a disabled module does not leave the flag forced on;
        // after onDisable it does nothing, since zoomActive is already false.
        if (!isEnabled()) {
            if (zoomActive) {
                Minecraft.func_71410_x().field_71474_y.field_74326_T = originalSmoothCamera;
                zoomActive = false;
            }
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        // With no player it returns without touching any state, so an active zoom stays active
        // until a player exists again.
        if (mc.field_71439_g == null) return;

        // field_71415_G must also be true, so holding the key while it is false counts as
        // released.
        boolean down = Keyboard.isKeyDown(keyCode) && mc.field_71415_G;

        // Acts only on press and release edges, so the original value is captured once and later
        // ticks don't overwrite it with the forced true.
        if (down && !zoomActive) {
            originalSmoothCamera = mc.field_71474_y.field_74326_T;
            mc.field_71474_y.field_74326_T = true;
            zoomActive = true;
        } else if (!down && zoomActive) {
            mc.field_71474_y.field_74326_T = originalSmoothCamera;
            zoomActive = false;
        }
    }

    // ── Public API ───────────────────────────────────────────────────────────

    /** Eases towards 4x while zooming and back to 1x otherwise; advances one step per call. */
    public float getZoomMultiplier() {
        // Each call closes 15% of the remaining gap: starting at 1.0 while zooming gives 1.0 +
        // 3.0*0.15 = 1.45, then 1.45 + 2.55*0.15 ≈ 1.83, approaching 4 without reaching it
        // exactly.
        if (zoomActive) {
            zoomMultiplier += (4.0F - zoomMultiplier) * 0.15F;
        } else {
            zoomMultiplier += (1.0F - zoomMultiplier) * 0.15F;
        }
        // Snaps to exactly 1.0 once within 0.01, so the unzoomed value settles instead of creeping
        // toward 1 indefinitely.
        if (!zoomActive && zoomMultiplier < 1.01F) {
            zoomMultiplier = 1.0F;
        }
        return zoomMultiplier;
    }

    public boolean isZoomActive() {
        // Reports false when the module is disabled, even before onTick or onDisable has cleared
        // zoomActive.
        return zoomActive && isEnabled();
    }
}
