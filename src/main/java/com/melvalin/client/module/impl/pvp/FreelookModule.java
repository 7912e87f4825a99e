package com.melvalin.client.module.impl.pvp;

import com.google.gson.JsonObject;
import com.melvalin.client.MelvaLinClient;
import com.melvalin.client.module.Module;
import com.melvalin.client.module.ModuleCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.util.MathHelper;

import org.lwjgl.input.Keyboard;

/**
 * Freelook Module
 *
 * Lets the player look around independently of their body by:
 * - On key press: saving current yaw/pitch as the camera angle, then switching to third-person.
 * - onMouseDeltas(): redirecting mouse deltas into the camera angle while held.
 * - overrideCamera(entity): replacing the entity's yaw/pitch with the held camera angle
 *   so the camera uses the freelook angle instead of the player angle.
 * - shouldBlockVanillaMouseLook(): tells callers to skip vanilla mouse-look while held,
 *   so the player body does NOT turn.
 * - On release: restore the previous perspective.
 */
public class FreelookModule extends Module {

    // Camera (free-look) yaw & pitch -- separate from the player's body angles
    private static volatile float cameraYaw   = 0f;
    /**
     * Written on the tick thread and read from render and mouse hooks, hence volatile.
     */
    private static volatile float cameraPitch = 0f;

    private static volatile boolean wasKeyDown   = false;

    /**
     * True only between a key press and its release or cancellation; each hook checks it before
     * changing any angles.
     */
    private static volatile boolean activeSession = false;

    private int keyCode = Keyboard.KEY_LMENU;

    public FreelookModule() {
        super("freelook", "Freelook", ModuleCategory.PVP);
    }

    // -------------------------------------------------------------------------
    // Settings
    // -------------------------------------------------------------------------

    @Override
    public void readClientSettings(JsonObject o) {
        // An LWJGL key code; the default is left Alt.
        if (o.has("keyBind")) keyCode = o.get("keyBind").getAsInt();
    }

    @Override
    public void writeClientSettings(JsonObject o) {
        o.addProperty("keyBind", keyCode);
    }

    public int getKeyCode() { return keyCode; }

    public void setKeyCode(int keyCode) { this.keyCode = keyCode; }

    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------

    @Override
    protected void onEnable() {
        Minecraft mc = Minecraft.func_71410_x();
        // Without a player, the camera angles keep their previous values until the next key press
        // captures fresh ones.
        if (mc.field_71439_g != null) {
            cameraYaw   = mc.field_71439_g.field_70177_z;
            cameraPitch = mc.field_71439_g.field_70125_A;
        }
        wasKeyDown  = false;
        activeSession = false;
    }

    @Override
    protected void onDisable() {
        // Clean up if the module is disabled while the key is still held
        cancelFreelook(Minecraft.func_71410_x());
    }

    // -------------------------------------------------------------------------
    // Tick -- handles key press/release, perspective switch, and session cleanup
    // -------------------------------------------------------------------------

    @Override
    public void onTick() {
        if (!isEnabled()) return;
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;

        // Only counts while the game window has focus, so keys pressed in another window never
        // start a session.
        boolean down = Keyboard.isKeyDown(keyCode) && mc.field_71415_G;

        // Edge detection: a session starts only on the tick the key goes down, not for every tick
        // it is held.
        if (down && !wasKeyDown) {
            // -- Key PRESSED: capture current camera angle, go third-person --
            cameraYaw   = mc.field_71439_g.field_70177_z;
            cameraPitch = mc.field_71439_g.field_70125_A;
            // The current perspective is saved before it is forced to third person so a release
            // can restore it.
            previousPerspective = mc.field_71474_y.field_74320_O;
            mc.field_71474_y.field_74320_O = 1; // third-person back
            activeSession = true;
        } else if (!down && wasKeyDown) {
            // -- Key RELEASED: restore perspective -- body keeps its last angle --
            cancelFreelook(mc);
        }

        // Must run after both branches so the next tick compares against this tick's state.
        wasKeyDown = down;
    }

    /**
     * Shared by all instances because cancelFreelook is static.
     */
    private static int previousPerspective = 0;

    /** Shared teardown: restores perspective (if we were active) and clears state. */
    private static void cancelFreelook(Minecraft mc) {
        // The perspective is restored only if a session started, so disabling while idle leaves
        // the user's choice alone.
        if (activeSession) {
            mc.field_71474_y.field_74320_O = previousPerspective;
            activeSession = false;
        }
        wasKeyDown = false;
    }

    // -------------------------------------------------------------------------
    // Mouse deltas
    // -------------------------------------------------------------------------

    /**
     * Accumulates the mouse delta into the camera angle, scaled by the
     * mouse sensitivity (a fixed 0.5 when raw mouse input is active).
     */
    public static void onMouseDeltas(int deltaX, int deltaY) {
        FreelookModule mod = getMod();
        if (mod == null || !mod.isEnabled() || !activeSession) return;

        Minecraft mc = Minecraft.func_71410_x();

        // f = sensitivity * 0.6 + 0.2; scale = f^3 * 8 * 0.15, the degrees a count that the game
        // turns the player by (Entity.setAngles applies the 0.15)
        float baseSens = RawMouseInputModule.isActive() ? 0.5f : mc.field_71474_y.field_74341_c;
        // Example: sensitivity 0.5 gives f = 0.5, so the scale is 0.125 * 8 * 0.15 = 0.15 degree
        // per count.
        float sensFactor = baseSens * 0.6f + 0.2f;
        float sensScale  = sensFactor * sensFactor * sensFactor * 8.0f * 0.15f;

        float yawDelta   = deltaX * sensScale;
        float pitchDelta = deltaY * sensScale;
        int   invert     = mc.field_71474_y.field_74338_d ? -1 : 1;

        cameraYaw   += yawDelta;
        // Pitch is clamped just inside plus or minus 90 degrees, so the camera never flips over
        // the vertical.
        cameraPitch  = MathHelper.func_76131_a(cameraPitch - pitchDelta * invert, -89.9f, 89.9f);
    }

    // -------------------------------------------------------------------------
    // Mixin helpers
    // -------------------------------------------------------------------------

    /**
     * Returns true while a freelook session is active, so vanilla mouse-look
     * should be skipped and the player body does not turn.
     */
    public static boolean shouldBlockVanillaMouseLook() {
        FreelookModule mod = getMod();
        return mod != null && mod.isEnabled() && activeSession;
    }

    private static FreelookModule getMod() {
        if (MelvaLinClient.INSTANCE == null || MelvaLinClient.INSTANCE.getModuleManager() == null) return null;
        // The cast assumes the module registered as "freelook" is this class.
        return (FreelookModule) MelvaLinClient.INSTANCE.getModuleManager().get("freelook");
    }

    // -------------------------------------------------------------------------
    // Entity camera override
    // -------------------------------------------------------------------------

    // Backed up angles so restoreCamera() can undo within the same frame
    private static float originalYaw, originalPitch;
    /**
     * A single shared backup, so calls must pair override then restore for one entity before the
     * next override.
     */
    private static float originalPrevYaw, originalPrevPitch;

    /**
     * Temporarily replace the entity's yaw/pitch with the held camera angle,
     * so the camera picks it up without touching the player body.
     */
    public static void overrideCamera(Entity entity) {
        FreelookModule mod = getMod();
        if (entity == null || mod == null || !mod.isEnabled() || !activeSession) return;

        // Save
        originalYaw      = entity.field_70177_z;
        originalPitch    = entity.field_70125_A;
        originalPrevYaw  = entity.field_70126_B;
        originalPrevPitch = entity.field_70127_C;

        // Apply camera angle (use the same value for prev = no interpolation this frame)
        entity.field_70177_z = cameraYaw;
        // The previous angles are set too, so render interpolation between the previous and
        // current values lands exactly on the camera angle.
        entity.field_70126_B = cameraYaw;
        entity.field_70125_A = cameraPitch;
        entity.field_70127_C = cameraPitch;
    }

    /** Restore the entity angles saved by {@link #overrideCamera}. */
    public static void restoreCamera(Entity entity) {
        FreelookModule mod = getMod();
        // Uses the same guard as overrideCamera; if the session ends between the two calls, the
        // saved angles are not restored.
        if (entity == null || mod == null || !mod.isEnabled() || !activeSession) return;

        entity.field_70177_z = originalYaw;
        entity.field_70125_A = originalPitch;
        entity.field_70126_B = originalPrevYaw;
        entity.field_70127_C = originalPrevPitch;
    }
}
