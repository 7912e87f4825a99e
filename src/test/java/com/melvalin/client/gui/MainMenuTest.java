/*
 * Checks the title screen that replaces the game's main menu: each button and bottom link opens
 * its screen, Quit stops the game, right shift opens the modules menu only in a world with no
 * screen open, and the socials links try the desktop browser.
 */
package com.melvalin.client.gui;

import static com.melvalin.client.gui.Ui.key;
import static com.melvalin.client.gui.Ui.click;
import static com.melvalin.client.gui.Ui.mc;
import static com.melvalin.client.gui.Ui.press;
import static com.melvalin.client.gui.Ui.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melvalin.client.TestClient;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.client.gui.GuiLanguage;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiSelectWorld;
import net.minecraftforge.fml.client.GuiModList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;

public class MainMenuTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void start() {
        TestClient.start(tmp.getRoot());
    }

    private static GuiScreen title() {
        mc().func_147108_a(new GuiMainMenu());
        // Opening the game's GuiMainMenu must result in GuiMelvaLinMainMenu being shown in its
        // place.
        assertEquals(GuiMelvaLinMainMenu.class, screen().getClass());
        return screen();
    }

    @Test
    public void titleScreenButtonsAndLinksOpenTheirScreens() throws Exception {
        Object[][] buttons = {{"Singleplayer", GuiSelectWorld.class}, {"Multiplayer", GuiMultiplayer.class},
                {"MelvaLin modules", GuiMelvaLinMenu.class}, {"Options...", GuiOptions.class}, {"Socials", GuiSocials.class}};
        for (Object[] b : buttons) {
            // The title is reopened before each press, since each press leaves it.
            title();
            press((String) b[0]);
            assertEquals(b[1], screen().getClass());
        }
        Class<?>[] links = {GuiModList.class, GuiLanguage.class, GuiAccountManager.class};
        for (int i = 0; i < links.length; i++) {
            // The links sit in a row 12 above the bottom edge, 100 apart from x 20: at 20, 120 and
            // 220.
            click(20 + i * 100, title().field_146295_m - 12);
            assertEquals(links[i], screen().getClass());
        }
        title();
        press("Quit Game");
        assertFalse(mc().isRunning());
    }

    @Test
    public void rightShiftOpensModulesMenuInGameWithNoScreenOnly() throws Exception {
        // With no world joined yet, right shift opens nothing.
        key(Keyboard.KEY_RSHIFT, '\0');
        assertNull(screen());
        TestClient.joinWorld(mc());
        GuiScreen options = new GuiOptions(null, mc().field_71474_y);
        mc().func_147108_a(options);
        // An open screen blocks it too: the options screen stays.
        key(Keyboard.KEY_RSHIFT, '\0');
        assertSame(options, screen());
        mc().func_147108_a(null);
        key(Keyboard.KEY_RSHIFT, '\0');
        assertTrue(screen() instanceof GuiMelvaLinMenu);
    }

    @Test
    public void socialsLinksAskTheDesktopAndBackReturns() throws Exception {
        GuiScreen title = title();
        press("Socials");
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream old = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            // Each link is expected to print one HeadlessException to stderr in this headless run,
            // while the screen stays; stderr is captured here and restored in finally.
            press("Discord");
            press("Modrinth (Downloads)");
        } finally {
            System.setErr(old);
        }
        // With limit -1 split keeps trailing empty pieces, so pieces minus one counts matches even
        // at the end: text ending in its second match splits into 3 pieces, giving 2.
        assertEquals(2, err.toString().split("HeadlessException", -1).length - 1);
        assertTrue(screen() instanceof GuiSocials);
        press("Back");
        assertSame(title, screen());
    }
}
