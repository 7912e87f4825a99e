/*
 * Runs the Microsoft add screen against a local MicrosoftSignInStandIn, whose base URL and the
 * client id reach the sign-in through system properties. The mod starts once for the class and the
 * accounts file lives in one class-wide folder, so accounts added by one test remain for the next;
 * tests compare against the last entry or a snapshot, not an empty file. Helpers click buttons by
 * id, tick the client until a condition holds, and read the screen's private status and userCode
 * fields by reflection.
 */
package com.melvalin.client.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.melvalin.client.TestClient;
import com.melvalin.client.account.MicrosoftAuthenticator;
import com.melvalin.stubs.MicrosoftSignInStandIn;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.Session;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Mouse;

/** Add Microsoft in the account manager, signed in against the local stand-in services. */
public class AddMicrosoftTest {

    @ClassRule
    public static final TemporaryFolder DIR = new TemporaryFolder();
    private static Minecraft mc;

    @BeforeClass
    public static void startMod() {
        TestClient.start(DIR.getRoot());
        mc = Minecraft.func_71410_x();
        // Set after the start so each sign-in in this class has a client id unless a test clears
        // it.
        System.setProperty(MicrosoftAuthenticator.CLIENT_ID_PROPERTY, "test-app");
    }

    @Test
    public void signInAddsTheAccountAndLoginUsesIt() throws Exception {
        try (MicrosoftSignInStandIn ms = new MicrosoftSignInStandIn(1, "Alex", "0a1b2c3d")) {
            GuiScreen add = openAddMicrosoft(ms);
            // The screen must first reach a status starting with Waiting and an 8-character user
            // code, then return to the account manager on its own.
            await(() -> get(add, "status").startsWith("Waiting") && get(add, "userCode").length() == 8);
            await(() -> mc.field_71462_r instanceof GuiAccountManager);
            assertEquals("Successfully added Microsoft Account!", get(add, "status"));
            // Written with unquoted keys; JsonParser parses leniently, so it compares as the same
            // tree as the saved object.
            String expected = "{name:Alex,uuid:0a1b2c3d,type:MICROSOFT,refreshToken:" + ms.minecraftToken() + "}";
            JsonArray saved = accounts();
            // Only the last entry is checked because the other test may already have left an
            // account in the shared file.
            assertEquals(new JsonParser().parse(expected), saved.get(saved.size() - 1));

            // Cards are 38 apart from y 81, so with n saved accounts the newest sits at 81 + 38 *
            // (n - 1); with one account that is 81.
            click(mc.field_71462_r.field_146294_l / 2, 81 + 38 * (saved.size() - 1));
            press(0);
            Session s = mc.func_110432_I();
            // Name and the other two session values are joined with | so one assertion covers the
            // whole session.
            assertEquals("Alex|0a1b2c3d|" + ms.minecraftToken(), s.func_111285_a() + "|" + s.func_148255_b() + "|" + s.func_148254_d());
        }
    }

    @Test
    public void closingStopsPollingAndAFailureShowsTheErrorThroughAResize() throws Exception {
        // Snapshot taken before, since the other test may already have added an account.
        JsonArray before = accounts();
        try (MicrosoftSignInStandIn ms = new MicrosoftSignInStandIn(1000, "Steve", "ffff")) {
            openAddMicrosoft(ms);
            await(() -> ms.polls() > 0);
            press(1);
            // The 300 ms pause lets a poll already under way finish before the count is taken; the
            // 1500 ms after must add none.
            Thread.sleep(300);
            int polls = ms.polls();
            Thread.sleep(1500);
            assertEquals(polls, ms.polls());
            assertEquals(before, accounts());

            // Without the client id property the sign-in ends in an error status naming the
            // missing application id.
            System.clearProperty(MicrosoftAuthenticator.CLIENT_ID_PROPERTY);
            GuiScreen failed = openAddMicrosoft(ms);
            await(() -> get(failed, "status").startsWith("Error: No Microsoft application id"));
            String error = get(failed, "status");
            System.setProperty(MicrosoftAuthenticator.CLIENT_ID_PROPERTY, "test-app");
            // Re-initialising the screen at its current size, with the property restored, must
            // keep the earlier error instead of starting a second sign-in.
            failed.func_146280_a(mc, failed.field_146294_l, failed.field_146295_m);
            Thread.sleep(300);
            assertEquals("a resize starts no second sign-in", error, get(failed, "status"));

            // With failWith set, the next sign-in ends in the expired-code message and the file
            // stays as before.
            ms.failWith = "expired_token";
            GuiScreen add = openAddMicrosoft(ms);
            await(() -> get(add, "status").startsWith("Error: "));
            assertEquals("Error: The code expired before the sign-in finished.", get(add, "status"));
            assertEquals(before, accounts());
        }
    }

    private static GuiScreen openAddMicrosoft(MicrosoftSignInStandIn ms) throws Exception {
        // The URL property is set before the screen opens so the sign-in it starts uses this
        // instance's address.
        System.setProperty(MicrosoftAuthenticator.BASE_URL_PROPERTY, ms.baseUrl());
        mc.func_147108_a(new GuiAccountManager(null));
        // Button 2 of the account manager opens the Microsoft add screen, as the assertion checks.
        press(2);
        assertTrue(mc.field_71462_r instanceof GuiAddMicrosoft);
        return mc.field_71462_r;
    }

    /**
     * A missing file counts as no accounts, the case before anything has been saved.
     */
    private static JsonArray accounts() throws Exception {
        File f = TestClient.accountsFile(DIR.getRoot());
        if (!f.exists()) {
            return new JsonArray();
        }
        try (FileReader r = new FileReader(f)) {
            return new JsonParser().parse(r).getAsJsonArray();
        }
    }

    /** Clicks the button with this id at its laid-out position. */
    @SuppressWarnings("unchecked")
    private static void press(int id) throws Exception {
        // Reads the screen's button list by reflection and clicks the centre of each button whose
        // id matches.
        for (GuiButton b : (List<GuiButton>) get(mc.field_71462_r, GuiScreen.class, "field_146292_n")) {
            if (b.field_146127_k == id) {
                click(b.field_146128_h + b.field_146120_f / 2, b.field_146129_i + b.field_146121_g / 2);
            }
        }
    }

    /** A left click at scaled screen coordinates, through the window's mouse, then a tick. */
    private static void click(int x, int y) throws Exception {
        GuiScreen s = mc.field_71462_r;
        // Scaled coordinates map to window pixels and y is flipped against height - 1, since the
        // window's y grows upward; at 427x240 on an 854x480 window, (213, 81) becomes (426, 316).
        int wx = x * mc.field_71443_c / s.field_146294_l;
        int wy = (s.field_146295_m - 1 - y) * mc.field_71440_d / s.field_146295_m;
        Mouse.postButtonEvent(0, true, wx, wy);
        Mouse.postButtonEvent(0, false, wx, wy);
        // Both events are queued first; one tick then processes the press and the release.
        mc.runTick();
    }

    private interface Check {
        boolean ok() throws Exception;
    }

    /** Ticks the client until the check holds, for at most 10 s. */
    private static void await(Check check) throws Exception {
        // Each pass ticks the client and sleeps 20 ms so background work can progress; once 10 s
        // have passed the assertion fails with timed out.
        long end = System.currentTimeMillis() + 10000;
        while (!check.ok()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            mc.runTick();
            Thread.sleep(20);
        }
    }

    private static String get(GuiScreen add, String name) throws Exception {
        return (String) get(add, GuiAddMicrosoft.class, name);
    }

    private static Object get(Object o, Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
