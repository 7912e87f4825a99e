/*
 * Checks three settings screens, each saving to the config file on every change: the HUD adjust
 * screen for cps, the time changer with presets and steps, and the freelook key bind. The mod is
 * restarted in a fresh folder before each test.
 */
package com.melvalin.client.gui;

import static com.melvalin.client.gui.Ui.button;
import static com.melvalin.client.gui.Ui.config;
import static com.melvalin.client.gui.Ui.key;
import static com.melvalin.client.gui.Ui.mc;
import static com.melvalin.client.gui.Ui.press;
import static com.melvalin.client.gui.Ui.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melvalin.client.TestClient;
import com.melvalin.client.core.ModuleManager;
import com.melvalin.client.module.impl.performance.TimeChangerModule;
import com.melvalin.client.module.impl.pvp.FreelookModule;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;

public class SettingsScreensTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File dir;
    private ModuleManager modules;

    @Before
    public void start() {
        dir = tmp.getRoot();
        modules = TestClient.start(dir).getModuleManager();
    }

    private JsonObject settings(String id) throws Exception {
        return config(dir).getAsJsonObject("moduleSettings").getAsJsonObject(id);
    }

    /**
     * Reads the cps layout from the saved file, so each check also proves the press was written.
     */
    private void assertRect(int x, int y, float scale) throws Exception {
        JsonObject r = config(dir).getAsJsonObject("hudLayouts").getAsJsonObject("cps");
        assertEquals(x, r.get("x").getAsInt());
        assertEquals(y, r.get("y").getAsInt());
        assertEquals(scale, r.get("scale").getAsFloat(), 1e-4f);
    }

    /** At the default 427x240 screen a new rectangle starts a quarter in: 106, 60. */
    @Test
    public void hudAdjustScalesNudgesAndResetsSavingEachPress() throws Exception {
        mc().func_147108_a(new GuiModuleHudAdjust(null, modules.get("cps")));
        // One press gives 1.1; fifteen more would pass 2.5, where the saved value stops.
        press("Scale +");
        assertRect(106, 60, 1.1f);
        for (int i = 0; i < 15; i++) {
            press("Scale +");
        }
        assertRect(106, 60, 2.5f);
        // Twenty-five steps of 0.1 down from 2.5 would reach 0, but the saved scale stops at 0.35.
        for (int i = 0; i < 25; i++) {
            press("Scale -");
        }
        assertRect(106, 60, 0.35f);
        // Each nudge moves 8 units: 106 - 8 = 98, and Up takes 60 to 52.
        press("Left");
        assertRect(98, 60, 0.35f);
        press("Up");
        assertRect(98, 52, 0.35f);
        press("Right");
        press("Down");
        assertRect(106, 60, 0.35f);
        press("Reset position & scale");
        // Reset removes the cps entry from the file rather than writing default values.
        assertFalse(config(dir).getAsJsonObject("hudLayouts").has("cps"));
    }

    @Test
    public void timeChangerPresetsAndStepsAreSavedAndComeBackAfterRestart() throws Exception {
        mc().func_147108_a(new GuiTimeChangerSettings(null));
        String[] presets = {"Dawn (0)", "Morning (1000)", "Noon (6000)", "Dusk (12000)", "Midnight (18000)"};
        long[] ticks = {0, 1000, 6000, 12000, 18000};
        for (int i = 0; i < presets.length; i++) {
            press(presets[i]);
            assertEquals(ticks[i], settings("time_changer").get("timeTicks").getAsLong());
        }
        press("Dawn (0)");
        // Stepping below 0 wraps within the 24000-tick day: 0 - 1000 gives 23000, and 23000 + 1000
        // gives 0 again.
        press("-1000 ticks");
        assertEquals(23000, settings("time_changer").get("timeTicks").getAsLong());
        press("+1000 ticks");
        assertEquals(0, settings("time_changer").get("timeTicks").getAsLong());
        press("Dusk (12000)");
        // The static value is changed to 5 before a second start, so reading 12000 afterwards
        // shows it came from the saved settings.
        TimeChangerModule.setOverrideTimeTicks(5);
        TestClient.start(dir);
        assertEquals(12000, TimeChangerModule.getOverrideTimeTicks());
    }

    @Test
    public void freelookBindTakesTheNextKeyAndEscapeKeepsIt() throws Exception {
        FreelookModule freelook = (FreelookModule) modules.get("freelook");
        mc().func_147108_a(new GuiFreelookInfo(null));
        press("Bind: LMENU");
        // button throws if no button has this label, so this checks the screen is now listening.
        button("Listening...");
        key(Keyboard.KEY_G, 'g');
        assertEquals(Keyboard.KEY_G, freelook.getKeyCode());
        assertEquals(Keyboard.KEY_G, settings("freelook").get("keyBind").getAsInt());
        press("Bind: G");
        // Escape while listening keeps G as the bind and leaves this screen open with its label
        // back to Bind: G.
        key(Keyboard.KEY_ESCAPE, '\0');
        assertEquals(Keyboard.KEY_G, freelook.getKeyCode());
        assertTrue(screen() instanceof GuiFreelookInfo);
        button("Bind: G");
    }
}
