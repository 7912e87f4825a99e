package com.melvalin.client.gui;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvalin.client.TestClient;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** Test helper: drives the open screen through the stand-in's input as a player does. */
final class Ui {

    private Ui() {
    }

    static Minecraft mc() {
        return Minecraft.func_71410_x();
    }

    static GuiScreen screen() {
        return mc().field_71462_r;
    }

    /** Window position of a scaled screen point (window origin bottom left). */
    private static int wx(int x) {
        // Scales x from screen to window. On a 427-wide screen in an 854-wide window, x 213 maps
        // to 426.
        return x * mc().field_71443_c / screen().field_146294_l;
    }

    private static int wy(int y) {
        // The minus 1 and the flip turn top-down screen rows into bottom-up window rows. On a
        // 240-high screen in a 480-high window, y 0 maps to 478.
        return (screen().field_146295_m - 1 - y) * mc().field_71440_d / screen().field_146295_m;
    }

    /** Presses and releases a mouse button at scaled coordinates, then ticks. */
    static void click(int button, int x, int y) throws Exception {
        Mouse.postButtonEvent(button, true, wx(x), wy(y));
        Mouse.postButtonEvent(button, false, wx(x), wy(y));
        mc().runTick();
    }

    static void click(int x, int y) throws Exception {
        click(0, x, y);
    }

    /** Presses at one point, drags to another and releases there. */
    static void drag(int x, int y, int toX, int toY) throws Exception {
        Mouse.postButtonEvent(0, true, wx(x), wy(y));
        // The move is the difference between the two window points, not an absolute position.
        Mouse.postMove(wx(toX) - wx(x), wy(toY) - wy(y));
        Mouse.postButtonEvent(0, false, wx(toX), wy(toY));
        mc().runTick();
    }

    /** Turns the wheel notch by notch (negative: down). */
    static void wheel(int notches, int x, int y) throws Exception {
        for (int i = 0; i < Math.abs(notches); i++) {
            // One event of 120 per notch, signed, all queued before a single tick.
            Mouse.postWheelEvent(Integer.signum(notches) * 120, wx(x), wy(y));
        }
        mc().runTick();
    }

    @SuppressWarnings("unchecked")
    static GuiButton button(String label) throws Exception {
        // Reads GuiScreen's own button list by reflection. The label must match exactly, and the
        // first match wins.
        Field f = GuiScreen.class.getDeclaredField("field_146292_n");
        f.setAccessible(true);
        for (GuiButton b : (List<GuiButton>) f.get(screen())) {
            if (b.field_146126_j.equals(label)) {
                return b;
            }
        }
        throw new AssertionError("no button " + label + " on " + screen());
    }

    static void press(String label) throws Exception {
        GuiButton b = button(label);
        // Clicks the centre of the button.
        click(b.field_146128_h + b.field_146120_f / 2, b.field_146129_i + b.field_146121_g / 2);
    }

    /** Types a key (down and up), then ticks. */
    static void key(int key, char ch) throws Exception {
        Keyboard.postKeyEvent(key, ch, true);
        Keyboard.postKeyEvent(key, ch, false);
        mc().runTick();
    }

    static void type(String text) throws Exception {
        for (char c : text.toCharArray()) {
            // Every character goes out with KEY_A as its key code, so only the char differs.
            key(Keyboard.KEY_A, c);
        }
    }

    static JsonElement json(File file) throws Exception {
        try (FileReader r = new FileReader(file)) {
            return new JsonParser().parse(r);
        }
    }

    static JsonObject config(File dir) throws Exception {
        // Reads the module config file, not the accounts file.
        return json(TestClient.configFile(dir)).getAsJsonObject();
    }
}
