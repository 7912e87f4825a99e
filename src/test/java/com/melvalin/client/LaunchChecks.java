/*
 * Assertions that run inside the launched game; each public method is one check that LaunchTest
 * calls by name. started checks that Mixin's config was applied to the game classes and that the
 * client came up with its modules, menu and title. The other checks join a world through
 * TestClient and compare game values with a module off, on, and off again. on switches a module
 * through the client singleton, and key posts a keyboard event, then runs one tick so the client
 * reads it. Each check turns its modules off again, so later checks start from the game's own
 * behaviour.
 */
package com.melvalin.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melvalin.client.gui.GuiMelvaLinMainMenu;
import com.melvalin.client.module.impl.performance.TimeChangerModule;
import com.melvalin.client.network.MelvaLinPeerTracker;
import com.melvalin.stubs.JInputMouseStandIn;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.GuiPlayerTabOverlay;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.Entity;
import net.minecraft.item.EnumAction;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.util.MouseHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.spongepowered.asm.mixin.MixinEnvironment;

/** Run by {@link LaunchTest} inside the launch: loaded, with all it reaches, by the launch loader. */
public class LaunchChecks {

    /**
     * The texture that the tab list, pause menu and inventory checks expect to be bound during a
     * frame.
     */
    private static final ResourceLocation LOGO = new ResourceLocation("highriseclient", "logo.png");
    private final Minecraft mc = Minecraft.func_71410_x();
    /**
     * Field initialisers run when LaunchTest creates this object right after launch, so this
     * records the screen shown at start before any check changes it.
     */
    private final GuiScreen shownAtStart = mc.field_71462_r;

    /**
     * Goes through setEnabled, so the enable and disable hooks run only when the state changes.
     */
    private static void on(String id, boolean enabled) {
        MelvaLinClient.INSTANCE.getModuleManager().get(id).setEnabled(enabled);
    }

    private void key(int key, boolean down) throws Exception {
        Keyboard.postKeyEvent(key, '\0', down);
        mc.runTick();
    }

    public void started() {
        // Being loaded by Launch.classLoader is what makes the game classes seen here the woven
        // ones.
        assertSame(Launch.classLoader, getClass().getClassLoader());
        assertTrue(MixinEnvironment.getCurrentEnvironment().getMixinConfigs().contains("mixins.melvalin.json"));
        for (Class<?> c : new Class<?>[] {EntityPlayerSP.class, EntityRenderer.class, GuiIngameMenu.class, GuiInventory.class,
                GuiPlayerTabOverlay.class, ItemRenderer.class, MouseHelper.class, RenderGlobal.class, RenderManager.class, World.class}) {
            // A woven hook keeps its handler's name (melvalin$...): the config, with its refmap, applied.
            boolean woven = false;
            for (Method m : c.getDeclaredMethods()) {
                // One matching method is enough; the class name serves as the failure message.
                woven |= m.getName().contains("$melvalin$");
            }
            assertTrue(c.getName(), woven);
        }
        // The number of registered modules; adding or removing a module changes it here and in
        // StartAndConfigTest.
        assertEquals(23, MelvaLinClient.INSTANCE.getModuleManager().allModules().size());
        assertTrue(shownAtStart instanceof GuiMelvaLinMainMenu);
        assertEquals("MelvaLin Client 1.0.0", Display.getTitle());
    }

    public void camera() throws Exception {
        EntityPlayerSP p = TestClient.joinWorld(mc);
        EntityRenderer er = mc.field_71460_t;
        on("zoom", true);
        // With zoom enabled but C not held, the value stays at 70.
        assertEquals(70.0F, er.func_78481_a(1.0F, true), 0.0F);
        key(Keyboard.KEY_C, true);
        // Holding C divides it by 1.45, giving about 48.28.
        assertEquals(70.0F / 1.45F, er.func_78481_a(1.0F, true), 0.01F);
        key(Keyboard.KEY_C, false);
        on("zoom", false);

        p.field_70737_aN = 5;
        er.func_78482_e(0.0F);
        // Five hurt ticks give a nonzero roll without the module; with no_hurt_cam the roll stays
        // 0 after the reset.
        assertTrue(er.hurtRoll != 0.0F);
        on("no_hurt_cam", true);
        er.hurtRoll = 0.0F;
        er.func_78482_e(0.0F);
        assertEquals(0.0F, er.hurtRoll, 0.0F);
        on("no_hurt_cam", false);

        // Freelook: the mouse turns the camera for orientCamera only, never the player; the same
        // move turns the player as far once freelook is released.
        on("freelook", true);
        key(Keyboard.KEY_LMENU, true);
        Mouse.postMove(40, 0);
        mc.runFrame(1.0F);
        // The camera turn from 40 counts while LMENU holds freelook.
        float cameraTurn = er.cameraYaw;
        // The player's yaw has not moved.
        assertEquals(0.0F, p.field_70177_z, 0.0F);
        key(Keyboard.KEY_LMENU, false);
        on("freelook", false);
        Mouse.postMove(40, 0);
        mc.runFrame(1.0F);
        // The same 40 counts without freelook turn the player 6 degrees (40 × 0.15), which must
        // equal the camera turn taken earlier.
        assertEquals(6.0F, p.field_70177_z, 0.01F);
        assertEquals(p.field_70177_z, cameraTurn, 0.0001F);
    }

    public void world() {
        EntityPlayerSP p = TestClient.joinWorld(mc);
        World w = mc.field_71441_e;
        w.func_72877_b(1000L);
        // The override is set before enabling, so the world reports 18000 while the module is on
        // and its own 1000 once it is off.
        TimeChangerModule.setOverrideTimeTicks(18000L);
        on("time_changer", true);
        assertEquals(18000L, w.func_72820_D());
        on("time_changer", false);
        assertEquals(1000L, w.func_72820_D());

        RenderManager rm = mc.func_175598_ae();
        // Hitbox drawing is off by default and follows the module.
        assertFalse(rm.func_178634_b());
        on("hitboxes", true);
        assertTrue(rm.func_178634_b());
        on("hitboxes", false);

        Entity far = new Entity(w);
        // An entity 100 blocks away along z: drawn normally, left out once entity_culling is on.
        far.func_70107_b(0.0, 0.0, 100.0);
        w.func_72838_d(far);
        mc.runFrame(0.0F);
        assertTrue(rm.rendered.contains(far));
        on("entity_culling", true);
        // Cleared so that only the frame with culling on counts.
        rm.rendered.clear();
        mc.runFrame(0.0F);
        assertFalse(rm.rendered.contains(far));
        on("entity_culling", false);

        mc.field_71452_i.emitters.clear();
        p.func_71009_b(far);
        // One particle emitter per call normally, three with particle_multiplier.
        assertEquals(1, mc.field_71452_i.emitters.size());
        on("particle_multiplier", true);
        mc.field_71452_i.emitters.clear();
        p.func_71009_b(far);
        assertEquals(3, mc.field_71452_i.emitters.size());
        on("particle_multiplier", false);
    }

    public void inputAndScreens() throws Exception {
        EntityPlayerSP p = TestClient.joinWorld(mc);
        // Raw Mouse Input: the stand-in device turns the player and LWJGL's movement does not
        // (0.15 degrees a count at the default sensitivity; JInput's y grows downward); off, the
        // other way round.
        on("raw_mouse", true);
        JInputMouseStandIn.move(20, 10);
        Mouse.postMove(7, 3);
        mc.runFrame(0.0F);
        // Only the JInputMouseStandIn move counts: 20 × 0.15 gives 3 degrees of yaw and 10 × 0.15
        // gives 1.5 of pitch, while the 7,3 LWJGL move is dropped.
        assertEquals(3.0F, p.field_70177_z, 0.01F);
        assertEquals(1.5F, p.field_70125_A, 0.01F);
        on("raw_mouse", false);
        JInputMouseStandIn.move(20, 10);
        Mouse.postMove(7, 3);
        mc.runFrame(0.0F);
        // With the module off, only the LWJGL move counts: 7 adds 1.05 of yaw and 3 takes 0.45 off
        // the pitch, because the two y axes run opposite ways.
        assertEquals(3.0F + 1.05F, p.field_70177_z, 0.01F);
        assertEquals(1.5F - 0.45F, p.field_70125_A, 0.01F);

        // 1.7 Visuals: the block pose takes the real swing instead of 0; the rest stays the game's.
        ItemRenderer ir = mc.itemRenderer;
        p.itemInUseAction = EnumAction.BLOCK;
        p.field_70733_aJ = 0.5F;
        ir.func_78440_a(1.0F);
        // Without the module the first-person step gets 0.0; with old_visuals it gets the swing
        // progress of 0.5 set above.
        assertEquals(Arrays.asList("firstPerson 0.0", "block", "item", "pop"), ir.steps);
        on("old_visuals", true);
        ir.func_78440_a(1.0F);
        assertEquals(Arrays.asList("firstPerson 0.5", "block", "item", "pop"), ir.steps);
        on("old_visuals", false);

        GameProfile peer = new GameProfile(UUID.randomUUID(), "Alex");
        mc.func_147114_u().addPlayerInfo(new NetworkPlayerInfo(peer));
        // Marks only Alex as a MelvaLin peer; a peer's tab name gets two leading spaces and other
        // names are unchanged.
        MelvaLinPeerTracker.replaceAll(Collections.singleton(peer.getId()));
        GuiPlayerTabOverlay tab = new GuiPlayerTabOverlay(mc);
        assertEquals("  Alex", tab.func_175243_a(new NetworkPlayerInfo(peer)));
        assertEquals("Bob", tab.func_175243_a(new NetworkPlayerInfo(new GameProfile(UUID.randomUUID(), "Bob"))));
        TextureManager tm = mc.func_110434_K();
        tm.lastBound = null;
        // Tab is held down by a raw event and a frame is rendered, so the tab overlay draws and
        // binds LOGO.
        Keyboard.postKeyEvent(Keyboard.KEY_TAB, '\t', true);
        mc.runFrame(0.0F);
        assertEquals(LOGO, tm.lastBound);
        // key releases Tab and runs a tick, so later frames do not draw the tab list.
        key(Keyboard.KEY_TAB, false);

        for (GuiScreen screen : new GuiScreen[] {new GuiIngameMenu(), new GuiInventory(p)}) {
            mc.func_147108_a(screen);
            // Reset for each screen, so every screen must bind LOGO itself.
            tm.lastBound = null;
            mc.runFrame(0.0F);
            assertEquals(LOGO, tm.lastBound);
        }
    }
}
