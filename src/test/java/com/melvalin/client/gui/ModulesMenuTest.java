/*
 * Drives the modules menu at a fixed 1280x720 window: search filtering, left-click toggles,
 * right-click settings screens, wheel scrolling and the two footer buttons, then the HUD editor's
 * drag and save. Toggles and layouts are checked in the saved config file, not only in memory.
 */
package com.melvalin.client.gui;

import static com.melvalin.client.gui.Ui.click;
import static com.melvalin.client.gui.Ui.config;
import static com.melvalin.client.gui.Ui.drag;
import static com.melvalin.client.gui.Ui.key;
import static com.melvalin.client.gui.Ui.mc;
import static com.melvalin.client.gui.Ui.press;
import static com.melvalin.client.gui.Ui.screen;
import static com.melvalin.client.gui.Ui.type;
import static com.melvalin.client.gui.Ui.wheel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melvalin.client.TestClient;
import com.melvalin.client.core.ModuleManager;

import java.io.File;

import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreen;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;

/** At a 1280x720 window and GUI scale 2 the menu is 640x360: 3 card columns from x 208, rows of 60 from y 44. */
public class ModulesMenuTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File dir;
    private ModuleManager modules;

    @Before
    public void start() {
        dir = tmp.getRoot();
        modules = TestClient.start(dir).getModuleManager();
        // Window size and GUI scale are set after start so each screen opened in the test lays out
        // at 640x360.
        mc().field_71443_c = 1280;
        mc().field_71440_d = 720;
        mc().field_71474_y.field_74335_Z = 2;
    }

    private static GuiScreen menu() {
        mc().func_147108_a(new GuiMelvaLinMenu());
        return screen();
    }

    private static void card(int button, int i) throws Exception {
        // Aims inside card i: column i % 3 steps 132 from x 268, row i / 3 steps 60 from y 68;
        // card 4 is (400, 128), which at this scale is window (800, 462).
        click(button, 268 + i % 3 * 132, 68 + i / 3 * 60);
    }

    private static Class<?> rightClicked(int category, int i) throws Exception {
        menu();
        // Category tabs are 28 apart from y 156; category 3 is at y 240.
        click(100, 156 + category * 28);
        card(1, i);
        return screen().getClass();
    }

    @Test
    public void menuFiltersScrollsTogglesAndOpensSettings() throws Exception {
        menu();
        type("zoomx");
        // The search becomes zoom, leaving it as card 0.
        key(Keyboard.KEY_BACK, '\b');
        card(0, 0);
        assertTrue(modules.get("zoom").isEnabled());
        assertTrue(config(dir).getAsJsonObject("moduleStates").get("zoom").getAsBoolean());
        // Four backspaces clear the four letters of zoom.
        for (int i = 0; i < 4; i++) {
            key(Keyboard.KEY_BACK, '\b');
        }
        type("_hud");
        card(1, 0);
        assertEquals(GuiModuleHudAdjust.class, screen().getClass());

        assertEquals(GuiFreelookInfo.class, rightClicked(3, 0));
        assertEquals(GuiTimeChangerSettings.class, rightClicked(2, 1));
        // Right-clicking this card opens nothing else, so the menu stays.
        assertEquals(GuiMelvaLinMenu.class, rightClicked(2, 0));

        menu().func_73863_a(0, 0, 0f);
        // Three notches down at (400, 200); afterwards card 0 is raw_mouse, and fullbright was
        // left off.
        wheel(-3, 400, 200);
        card(0, 0);
        assertTrue(modules.get("raw_mouse").isEnabled());
        assertFalse(modules.get("fullbright").isEnabled());

        press("Edit HUD Layout");
        assertEquals(GuiHudEditor.class, screen().getClass());
        menu();
        press("MC Settings");
        assertEquals(GuiOptions.class, screen().getClass());
    }

    @Test
    public void hudEditorDragKeepsBoxOnScreenAndSaveWritesIt() throws Exception {
        GuiScreen menu = menu();
        press("Edit HUD Layout");
        // The drag ends at x 900, beyond the 640-wide screen, yet the saved x is 632, so the box
        // is held on screen.
        drag(560, 10, 900, 100);
        press("Save & close");
        assertSame(menu, screen());
        JsonObject r = config(dir).getAsJsonObject("hudLayouts").getAsJsonObject("fps_hud");
        assertEquals(632, r.get("x").getAsInt());
        assertEquals(96, r.get("y").getAsInt());
    }
}
