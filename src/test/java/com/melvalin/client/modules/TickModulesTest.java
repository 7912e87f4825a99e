/*
 * Starts one game in a temporary folder for the whole class. Each test switches modules on with
 * toggle and drives them with key presses, mouse events, client ticks or frames. It then checks
 * the result on the player, the settings, the camera, the HUD text or the static hooks the game
 * calls. The game and its modules are shared by every test, so the after-each step is what lets
 * each test begin with every module off.
 */
package com.melvalin.client.modules;

import static com.melvalin.client.modules.Game.*;
import static org.junit.Assert.*;

import com.melvalin.client.MelvaLinClient;
import com.melvalin.client.module.Module;
import com.melvalin.client.module.impl.performance.EntityCullingModule;
import com.melvalin.client.module.impl.performance.TimeChangerModule;
import com.melvalin.client.module.impl.pvp.FreelookModule;
import com.melvalin.client.module.impl.pvp.ZoomModule;

import java.util.Arrays;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** The tick modules, switched on as the menu does and driven by the game's client ticks. */
public class TickModulesTest {

    /**
     * A class rule, so the folder is made once, outlives every test and is deleted only after the
     * last one; start gets its root a single time.
     */
    @ClassRule
    public static TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void startInWorld() {
        start(dir.getRoot());
    }

    @After
    public void allOff() {
        // Runs after every test, passed or failed, so no module left on can act during the next
        // test's ticks. It uses setEnabled(false) rather than toggle, so it works whatever state a
        // test left behind.
        for (Module m : MelvaLinClient.INSTANCE.getModuleManager().allModules()) {
            m.setEnabled(false);
        }
    }

    @Test
    public void toggleSprintSprintsWhenMovingForwardUnblocked() throws Exception {
        toggle("togglesprint");
        // field_70123_F is set true first so the tick sees that case. Clearing it alone before the
        // second tick shows that this flag is what held the sprint back.
        player.field_70701_bs = 1F;
        player.field_70123_F = true;
        ticks(1);
        assertFalse(player.func_70051_ag());
        player.field_70123_F = false;
        ticks(1);
        assertTrue(player.func_70051_ag());
    }

    @Test
    public void toggleSneakLocksOnPressAndReleasesWhenOff() throws Exception {
        KeyBinding sneak = mc.field_71474_y.field_74311_E;
        toggle("togglesneak");
        key(Keyboard.KEY_LSHIFT, true);
        key(Keyboard.KEY_LSHIFT, false);
        assertTrue("locked after release", sneak.func_151470_d());
        key(Keyboard.KEY_LSHIFT, true);
        key(Keyboard.KEY_LSHIFT, false);
        assertFalse("second press unlocks", sneak.func_151470_d());
        // The first press and release locks the binding and the second unlocks it. This third one
        // locks it again, so switching the module off has a held binding to release, with no key
        // event after it.
        key(Keyboard.KEY_LSHIFT, true);
        key(Keyboard.KEY_LSHIFT, false);
        toggle("togglesneak");
        ticks(1);
        assertFalse("off releases", sneak.func_151470_d());
    }

    @Test
    public void zoomWhileHeld() throws Exception {
        ZoomModule zoom = (ZoomModule) module("zoom");
        toggle("zoom");
        key(Keyboard.KEY_C, true);
        assertTrue(mc.field_71474_y.field_74326_T);
        // getZoomMultiplier is called 40 times and only the last value is checked, to within 0.05
        // of 4. The value may therefore reach 4 over successive calls rather than on the first.
        float m = 0;
        for (int i = 0; i < 40; i++) {
            m = zoom.getZoomMultiplier();
        }
        assertEquals(4F, m, 0.05F);
        key(Keyboard.KEY_C, false);
        assertFalse(mc.field_71474_y.field_74326_T);
        // After release, the same 40 calls must bring it back to exactly 1, with no tolerance.
        for (int i = 0; i < 40; i++) {
            m = zoom.getZoomMultiplier();
        }
        assertEquals(1F, m, 0F);
    }

    @Test
    public void fullbrightHoldsGammaAndRestoresIt() throws Exception {
        mc.field_71474_y.field_74333_Y = 0.4F;
        toggle("fullbright");
        assertEquals(100F, mc.field_71474_y.field_74333_Y, 0F);
        // Overwriting the value with 20 while the module is on shows that one tick puts 100 back.
        // Switching off then restores the 0.4 from before enabling, not the 20 written in between.
        mc.field_71474_y.field_74333_Y = 20F;
        ticks(1);
        assertEquals(100F, mc.field_71474_y.field_74333_Y, 0F);
        toggle("fullbright");
        assertEquals(0.4F, mc.field_71474_y.field_74333_Y, 0F);
    }

    @Test
    public void freelookTurnsTheCameraNotThePlayer() throws Exception {
        player.field_70177_z = 30F;
        toggle("freelook");
        key(Keyboard.KEY_LMENU, true);
        assertEquals(1, mc.field_71474_y.field_74320_O);
        // What the mouse hook hands on, then what the camera hook applies to the view entity.
        FreelookModule.onMouseDeltas(40, 0);
        assertTrue(FreelookModule.shouldBlockVanillaMouseLook());
        // A fresh entity serves as the view entity, so its field_70177_z after overrideCamera
        // comes only from the freelook state, here the 40-count move.
        Entity camera = new Entity(mc.field_71441_e);
        FreelookModule.overrideCamera(camera);
        // The player's field_70177_z is still 30, so the move reached only the camera.
        assertEquals(30F, player.field_70177_z, 0F);
        key(Keyboard.KEY_LMENU, false);
        assertEquals(0, mc.field_71474_y.field_74320_O);
        assertFalse(FreelookModule.shouldBlockVanillaMouseLook());
        // The same move with freelook idle turns the player through the game's frame, as far.
        Mouse.postMove(40, 0);
        mc.runFrame(0F);
        assertEquals(6F, player.field_70177_z - 30F, 0.01F);
        // The camera's field_70177_z, set only by overrideCamera, must equal the player's after
        // the frame, 30 plus 6. So freelook turned the camera by exactly what the game's own mouse
        // look turns the player.
        assertEquals(player.field_70177_z - 30F, camera.field_70177_z - 30F, 0.0001F);
    }

    @Test
    public void cpsCountsFramePolledClicksOverTwentyTicks() throws Exception {
        Game.Text text = text("cps");
        toggle("cps");
        // Three left clicks, each held for two frames and released for one so that frame polling
        // sees every press. Then one right click follows, and all four come before the first tick.
        for (int i = 0; i < 3; i++) {
            Mouse.postButtonEvent(0, true, 10, 10);
            frame();
            frame();
            Mouse.postButtonEvent(0, false, 10, 10);
            frame();
        }
        Mouse.postButtonEvent(1, true, 10, 10);
        frame();
        Mouse.postButtonEvent(1, false, 10, 10);
        ticks(1);
        frame();
        hud();
        assertEquals(Arrays.asList("L 3 CPS", "R 1 CPS"), text.take());
        // The clicks still count 20 ticks after they were made. The 21st tick drops them, and the
        // left line stays, showing 0 rather than vanishing.
        ticks(19);
        hud();
        assertEquals("L 3 CPS", text.take().get(0));
        ticks(1);
        hud();
        assertEquals("L 0 CPS", text.take().get(0));
    }

    @Test
    public void timeChangerAndCullingHooksFollowTheModules() {
        toggle("time_changer");
        toggle("entity_culling");
        assertTrue(TimeChangerModule.isMixinActive());
        player.func_70107_b(0, 64, 0);
        player.field_70177_z = 0F; // facing south, +z
        assertFalse("ahead", EntityCullingModule.shouldCull(at(0, 64, 20)));
        // 15 across and 10 ahead is atan(15/10), about 56.3 degrees off the facing direction, and
        // it must not be culled.
        assertFalse("56 degrees off, on a 16:9 screen", EntityCullingModule.shouldCull(at(15, 64, 10)));
        assertFalse("within 3 blocks", EntityCullingModule.shouldCull(at(0, 64, -2)));
        assertTrue("behind", EntityCullingModule.shouldCull(at(0, 64, -20)));
        // Straight ahead at 100 blocks is culled while 20 ahead is not, so the distance limit lies
        // between the two.
        assertTrue("100 blocks", EntityCullingModule.shouldCull(at(0, 64, 100)));
        toggle("time_changer");
        toggle("entity_culling");
        assertFalse(TimeChangerModule.isMixinActive());
        assertFalse(EntityCullingModule.isActive());
        // With both modules off again, shouldCull answers false even for the target behind the
        // player.
        assertFalse(EntityCullingModule.shouldCull(at(0, 64, -20)));
    }

    /**
     * Places a new entity in the test world at x, y, z for shouldCull to judge.
     */
    private static Entity at(double x, double y, double z) {
        Entity e = new Entity(mc.field_71441_e);
        e.func_70107_b(x, y, z);
        return e;
    }
}
