/*
 * Decides per entity whether rendering can be skipped, first by distance and then by the
 * horizontal angle between the viewer's facing and the target. onEnable and onDisable only flip a
 * static flag, so the static shouldCull can be called without a module instance and returns false
 * whenever that flag is off.
 */
package com.melvalin.client.module.impl.performance;

import com.melvalin.client.module.Module;
import com.melvalin.client.module.ModuleCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.util.MathHelper;

public class EntityCullingModule extends Module {

    /**
     * 72 squared (5184), compared against the squared distance so the distance test needs no
     * square root.
     */
    private static final double MAX_DIST_SQ = 72.0 * 72.0;

    private static final float MARGIN_DEG = 12.0f;

    /**
     * Volatile so a write from onEnable or onDisable is seen by any thread that calls shouldCull.
     */
    private static volatile boolean active = false;

    public EntityCullingModule() {
        super("entity_culling", "Entity Culling", ModuleCategory.PERFORMANCE);
    }

    @Override
    protected void onEnable() {
        active = true;
    }

    @Override
    protected void onDisable() {
        active = false;
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean shouldCull(Entity target) {
        if (!active || target == null) return false;
        Minecraft mc = Minecraft.func_71410_x();
        // Any missing piece means the entity is not culled, so it is still drawn.
        if (mc == null || mc.field_71439_g == null || mc.field_71441_e == null) return false;

        // Uses func_175606_aa when it is set, falling back to field_71439_g.
        Entity viewer = (mc.func_175606_aa() != null) ? mc.func_175606_aa() : mc.field_71439_g;
        double dx = target.field_70165_t - viewer.field_70165_t;
        double dy = target.field_70163_u - viewer.field_70163_u;
        double dz = target.field_70161_v - viewer.field_70161_v;
        double distSq = dx * dx + dy * dy + dz * dz;

        if (distSq > MAX_DIST_SQ) return true;

        // Within 3 blocks (9 squared) nothing is culled, whatever the angle.
        if (distSq < 9.0) return false;

        // The angle test uses only the horizontal offset, so dy affects distance alone; a target
        // almost straight above or below has len near zero and is kept.
        double len = Math.sqrt(dx * dx + dz * dz);
        if (len < 1.0E-4) return false;
        double nx = dx / len;
        double nz = dz / len;

        double yawRad = Math.toRadians(-viewer.field_70177_z);
        double pitchRad = Math.toRadians(-viewer.field_70125_A);
        double cp = Math.cos(pitchRad);
        double lx = Math.sin(yawRad) * cp;
        double lz = Math.cos(yawRad) * cp;

        double lenH = Math.sqrt(lx * lx + lz * lz);
        // Dividing by lenH cancels the cp factor, so pitch only matters when it drives cp to about
        // zero, and then culling is skipped.
        if (lenH < 1.0E-4) return false;
        lx /= lenH;
        lz /= lenH;

        double dot = nx * lx + nz * lz;
        // Clamping keeps rounding error just past ±1 from giving acos a value outside its domain.
        double clamped = MathHelper.func_151237_a(dot, -1.0, 1.0);
        double angleDeg = Math.toDegrees(Math.acos(clamped));

        float fovSetting = mc.field_71474_y.field_74334_X;
        // The FOV setting is vertical; the horizontal view is wider by the window's aspect ratio.
        // Example: a FOV of 70 in a 16:9 window is 102 degrees across, giving 51 + 12 = 63
        // degrees, so entities more than 63 degrees off the look direction are culled.
        double aspect = (double) mc.field_71443_c / mc.field_71440_d;
        float horizontalFov = (float) Math.toDegrees(
            2 * Math.atan(Math.tan(Math.toRadians(fovSetting * 0.5)) * aspect));
        // MARGIN_DEG lets an entity sit 12 degrees beyond half the horizontal view before it is
        // culled.
        float halfFov = horizontalFov * 0.5f + MARGIN_DEG;

        return angleDeg > halfFov;
    }
}
