/*
 * Drives the account manager as a player would: adds two offline accounts through the add screen,
 * checks the accounts file after each change, logs in with the first and removes the second.
 */
package com.melvalin.client.gui;

import static com.melvalin.client.gui.Ui.click;
import static com.melvalin.client.gui.Ui.json;
import static com.melvalin.client.gui.Ui.key;
import static com.melvalin.client.gui.Ui.mc;
import static com.melvalin.client.gui.Ui.press;
import static com.melvalin.client.gui.Ui.screen;
import static com.melvalin.client.gui.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melvalin.client.MelvaLinClient;
import com.melvalin.client.TestClient;

import java.io.File;

import net.minecraft.client.gui.GuiScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;

public class AccountScreensTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** At 427x240 the name field spans y 100..120; list cards are 38 apart from y 64, across x 71..355. */
    @Test
    public void offlineAccountIsAddedLoggedInAndRemoved() throws Exception {
        File dir = tmp.getRoot();
        MelvaLinClient mod = TestClient.start(dir);
        GuiScreen manager = new GuiAccountManager(null);
        mc().func_147108_a(manager);
        press("Add Offline");
        // Confirming with an empty name adds nothing and keeps the add screen open.
        press("Add Offline Account");
        assertTrue(screen() instanceof GuiAddCracked);
        assertTrue(mod.getAccountManager().getAccounts().isEmpty());
        // x 213 is the middle of the 71..355 span; y 110 is the middle of the name field.
        click(213, 110);
        type("Alex");
        key(Keyboard.KEY_RETURN, '\r');
        assertSame(manager, screen());
        // On this second open no field click comes before typing, yet the name still lands in the
        // saved file.
        press("Add Offline");
        type("Bob");
        key(Keyboard.KEY_RETURN, '\r');
        // Offline accounts are saved with an empty uuid and refreshToken, in the order they were
        // added.
        assertEquals("[{\"name\":\"Alex\",\"uuid\":\"\",\"type\":\"CRACKED\",\"refreshToken\":\"\"},"
                + "{\"name\":\"Bob\",\"uuid\":\"\",\"type\":\"CRACKED\",\"refreshToken\":\"\"}]",
                json(TestClient.accountsFile(dir)).toString());

        // The first card starts at y 64, so 81 is inside it; 119 is 81 + 38, inside the second
        // card.
        click(213, 81);
        press("Login");
        assertEquals("Alex", mc().func_110432_I().func_111285_a());
        click(213, 119);
        press("Remove");
        assertEquals(1, mod.getAccountManager().getAccounts().size());
        assertEquals("Alex", json(TestClient.accountsFile(dir)).getAsJsonArray().get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(1, json(TestClient.accountsFile(dir)).getAsJsonArray().size());
    }
}
