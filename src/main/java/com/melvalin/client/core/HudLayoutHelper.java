/*
 * Gives static access to the stored HUD rectangles through the ConfigManager held by the mod
 * instance. Caller-supplied defaults apply whenever there is no manager or no rectangle. The
 * getters treat negative coordinates and tiny scales as unset. scaled bundles the resolved values
 * with Minecraft's current GUI scale factor.
 */
package com.melvalin.client.core;

import com.melvalin.client.MelvaLinClient;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;

/** Reads and writes HUD position/scale data via {@link ConfigManager}. */
public final class HudLayoutHelper {

    private HudLayoutHelper() {
    }

    public static int getX(String moduleId, int defaultX) {
        HudRect h = rect(moduleId);
        // A coordinate below zero counts as unset, matching HudRect's default of -1, so 0 is a
        // valid stored position.
        return h == null || h.x < 0 ? defaultX : h.x;
    }

    public static int getY(String moduleId, int defaultY) {
        HudRect h = rect(moduleId);
        return h == null || h.y < 0 ? defaultY : h.y;
    }

    public static float getScale(String moduleId, float defaultScale) {
        HudRect h = rect(moduleId);
        // Scales at or below 0.05 count as unset; other values are clamped to 0.35–2.5. Example:
        // 3.0 gives 2.5, 0.2 gives 0.35, and 0.05 gives the default.
        if (h == null || h.scale <= 0.05f) {
            return defaultScale;
        }
        return Math.min(2.5f, Math.max(0.35f, h.scale));
    }

    private static HudRect rect(String moduleId) {
        if (MelvaLinClient.INSTANCE == null || MelvaLinClient.INSTANCE.getConfigManager() == null) {
            return null;
        }
        return MelvaLinClient.INSTANCE.getConfigManager().getHudRect(moduleId);
    }

    public static void setRect(String moduleId, int x, int y, float scale) {
        if (MelvaLinClient.INSTANCE == null || MelvaLinClient.INSTANCE.getConfigManager() == null) {
            return;
        }
        // The values are stored unclamped, since clamping happens only when read through getScale.
        // They stay in memory until ConfigManager.save runs.
        HudRect r = new HudRect();
        r.x = x;
        r.y = y;
        r.scale = scale;
        MelvaLinClient.INSTANCE.getConfigManager().setHudRect(moduleId, r);
    }

    public static void resetRect(String moduleId) {
        if (MelvaLinClient.INSTANCE == null || MelvaLinClient.INSTANCE.getConfigManager() == null) {
            return;
        }
        // After removal the getters fall back to the caller's defaults again.
        MelvaLinClient.INSTANCE.getConfigManager().removeHudRect(moduleId);
    }

    /**
     * Resolves the stored position and scale for a module (falling back to the given defaults),
     * together with the current GUI scale factor.
     */
    public static ScaledPos scaled(String moduleId, int defX, int defY, float defScale, Minecraft mc) {
        // A new ScaledResolution is built on each call, so the factor follows the current window
        // and GUI scale settings.
        ScaledResolution sr = new ScaledResolution(mc);
        float s = getScale(moduleId, defScale);
        int x = getX(moduleId, defX);
        int y = getY(moduleId, defY);
        return new ScaledPos(x, y, s, sr.func_78325_e());
    }

    public static final class ScaledPos {
        public final int x;
        public final int y;
        public final float scale;
        public final int guiScale;

        ScaledPos(int x, int y, float scale, int guiScale) {
            this.x = x;
            this.y = y;
            this.scale = scale;
            this.guiScale = guiScale;
        }
    }
}
