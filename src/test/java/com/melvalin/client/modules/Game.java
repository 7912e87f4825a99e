/*
 * Helpers for the module tests: start the mod and join a world, keep the game and player in static
 * fields, and fire the Forge tick and render events that modules listen to. text swaps a module's
 * font for a recorder so tests can read what a pass drew and in which colour.
 */
package com.melvalin.client.modules;

import com.melvalin.client.MelvaLinClient;
import com.melvalin.client.TestClient;
import com.melvalin.client.font.MelvaLinFontRenderer;
import com.melvalin.client.module.Module;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;

/** Test helper: the mod started in a world, the game's tick and render events, recorded HUD text. */
final class Game {

    /**
     * Static, set by start and read by the helpers; a test that rejoins a world must reassign
     * player itself.
     */
    static Minecraft mc;
    static EntityPlayerSP player;

    private Game() {
    }

    static void start(File dir) {
        TestClient.start(dir);
        mc = Minecraft.func_71410_x();
        player = TestClient.joinWorld(mc);
    }

    static Module module(String id) {
        return MelvaLinClient.INSTANCE.getModuleManager().get(id);
    }

    static void toggle(String id) {
        MelvaLinClient.INSTANCE.getModuleManager().toggle(id);
    }

    static void ticks(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            mc.runTick();
        }
    }

    /**
     * Posts only the key state with no character, then ticks so modules see it.
     */
    static void key(int key, boolean down) throws Exception {
        Keyboard.postKeyEvent(key, '\0', down);
        mc.runTick();
    }

    static void frame() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 0F));
    }

    static void hud() {
        // A Post event of type ALL, built on a parent carrying the current ScaledResolution, is
        // fired as the HUD pass.
        RenderGameOverlayEvent parent = new RenderGameOverlayEvent(1F, new ScaledResolution(mc));
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(parent, RenderGameOverlayEvent.ElementType.ALL));
    }

    static void world() {
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(mc.field_71438_f, 1F));
    }

    /** Puts a recording font into the module's own font field. */
    static Text text(String moduleId) throws Exception {
        // The module's declared field named font is set by reflection, so the module class must
        // declare it; the same module object is fetched both times.
        Field f = module(moduleId).getClass().getDeclaredField("font");
        f.setAccessible(true);
        Text t = new Text();
        f.set(module(moduleId), t);
        return t;
    }

    static final class Text extends MelvaLinFontRenderer {
        final List<String> texts = new ArrayList<String>();
        final List<Integer> colours = new ArrayList<Integer>();

        @Override
        public void drawString(String text, float x, float y, int argb, float scale, boolean shadow) {
            texts.add(text);
            colours.add(argb);
            // Recording happens first, then the real draw still runs.
            super.drawString(text, x, y, argb, scale, shadow);
        }

        /** What the last pass drew, then forgotten. */
        List<String> take() {
            // Copied before clearing, so later draws do not change the returned list; colours are
            // cleared with texts to keep the two lists aligned.
            List<String> l = new ArrayList<String>(texts);
            texts.clear();
            colours.clear();
            return l;
        }
    }
}
