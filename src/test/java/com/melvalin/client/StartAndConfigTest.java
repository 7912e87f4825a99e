/*
 * Starts the client through TestClient on a temporary game directory and checks what survives a
 * restart: module states, the freelook key, HUD positions and saved accounts. Each test gets its
 * own folder, so it begins with no config, and starting again on the same folder reads back what
 * the first start saved. Missing, broken or partial config files must give defaults and still
 * leave saving working.
 */
package com.melvalin.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melvalin.client.account.Account;
import com.melvalin.client.account.AccountManager;
import com.melvalin.client.core.HudLayoutHelper;
import com.melvalin.client.core.HudRect;
import com.melvalin.client.core.ModuleManager;
import com.melvalin.client.gui.GuiMelvaLinMainMenu;
import com.melvalin.client.module.Module;
import com.melvalin.client.module.impl.pvp.FreelookModule;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;

public class StartAndConfigTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void startRegistersModulesHandlersAndTitle() {
        MelvaLinClient mod = TestClient.start(tmp.getRoot());
        assertEquals(23, mod.getModuleManager().allModules().size());
        assertEquals("MelvaLin Client 1.0.0", Display.getTitle());
        Minecraft mc = Minecraft.func_71410_x();
        // Asking for no screen must show the client's main menu instead.
        mc.func_147108_a(null);
        assertTrue(mc.field_71462_r instanceof GuiMelvaLinMainMenu);
    }

    @Test
    public void stateSettingAndLayoutComeBackAfterRestart() {
        File dir = tmp.getRoot();
        ModuleManager modules = TestClient.start(dir).getModuleManager();
        modules.toggle("fullbright");
        ((FreelookModule) modules.get("freelook")).setKeyCode(Keyboard.KEY_F);
        HudLayoutHelper.setRect("fps_hud", 10, 20, 1.5f);
        // saveConfig writes the toggle, the key and the HUD rect so the second start can read
        // them.
        MelvaLinClient.INSTANCE.saveConfig();

        modules = TestClient.start(dir).getModuleManager();
        assertTrue(modules.get("fullbright").isEnabled());
        // zoom was never touched, so it stays off.
        assertFalse(modules.get("zoom").isEnabled());
        assertEquals(Keyboard.KEY_F, ((FreelookModule) modules.get("freelook")).getKeyCode());
        HudRect r = MelvaLinClient.INSTANCE.getConfigManager().getHudRect("fps_hud");
        assertEquals(10, r.x);
        assertEquals(20, r.y);
        assertEquals(1.5f, r.scale, 0.001f);
    }

    @Test
    public void missingUnreadableOrPartialConfigGivesDefaults() throws Exception {
        File dir = tmp.getRoot();
        File config = TestClient.configFile(dir);
        config.getParentFile().mkdirs();
        // null means no file on the first pass; then come a broken file and a valid one with only
        // an unrelated key, each overwriting what the previous pass saved.
        for (String text : new String[] {null, "{ not json", "{\"checkUpdates\": true}"}) {
            if (text != null) {
                Files.write(config.toPath(), text.getBytes(StandardCharsets.UTF_8));
            }
            ModuleManager modules = TestClient.start(dir).getModuleManager();
            for (Module m : modules.allModules()) {
                assertFalse(m.getId(), m.isEnabled());
            }
            // LMENU is the default freelook key.
            assertEquals(Keyboard.KEY_LMENU, ((FreelookModule) modules.get("freelook")).getKeyCode());
            assertNull(MelvaLinClient.INSTANCE.getConfigManager().getHudRect("fps_hud"));
            // The maps are rebuilt, so a toggle saves a readable file again.
            modules.toggle("zoom");
            // Depends on the saved JSON writing "zoom": true with one space after the colon.
            assertTrue(new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8).contains("\"zoom\": true"));
        }
    }

    @Test
    public void accountsReplaceByNameRemoveAndReadBack() {
        File dir = tmp.getRoot();
        AccountManager accounts = TestClient.start(dir).getAccountManager();
        accounts.addAccount(new Account("Alex", "", Account.AccountType.CRACKED, ""));
        accounts.addAccount(new Account("Bob", "", Account.AccountType.CRACKED, ""));
        accounts.addAccount(new Account("alex", "id", Account.AccountType.MICROSOFT, "token"));
        // The test expects "alex" to have replaced "Alex" although the case differs, with the
        // replacement placed after Bob, so index 0 is Bob here and only alex remains.
        accounts.removeAccount(accounts.getAccounts().get(0));

        // A fresh manager reads the file from disk, so the check covers what was written, not what
        // is held in memory.
        AccountManager reread = new AccountManager(TestClient.accountsFile(dir).getParentFile());
        assertEquals(1, reread.getAccounts().size());
        Account a = reread.getAccounts().get(0);
        assertEquals("alex", a.getName());
        assertEquals(Account.AccountType.MICROSOFT, a.getType());
        assertEquals("token", a.getRefreshToken());
    }
}
