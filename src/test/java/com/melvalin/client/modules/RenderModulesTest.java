/*
 * Checks what the HUD modules draw in one HUD pass for a prepared game state, their fallbacks when
 * data is missing, that the font keeps its atlas and colour after a fallback glyph, and that the
 * name tag module replaces the local player's vanilla tag. The mod starts once for the class and
 * each HUD module gets a recording font, so the player and module toggles carry from test to test.
 */
package com.melvalin.client.modules;

import static com.melvalin.client.modules.Game.*;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.*;

import com.melvalin.client.TestClient;
import com.melvalin.client.font.MelvaLinFontRenderer;
import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.item.EntityTNTPrimed;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;

/** The HUD modules in the HUD pass and the name tag in the world pass. */
public class RenderModulesTest {

    @ClassRule
    public static TemporaryFolder dir = new TemporaryFolder();

    private static final String[] HUD = {"keystrokes", "fps_hud", "tnt_timer", "armor_hud",
        "coordinates_hud", "ping_hud", "memory_hud", "server_address", "potion_effects"};
    private static final Map<String, Text> drawn = new HashMap<String, Text>();

    @BeforeClass
    public static void startWithHudModulesOn() throws Exception {
        start(dir.getRoot());
        // The font is swapped before the toggle, so the first pass after enabling is already
        // recorded.
        for (String id : HUD) {
            drawn.put(id, text(id));
            toggle(id);
        }
    }

    @Before
    public void forgetEarlierPasses() {
        // Clears what earlier tests drew, so each test sees only its own passes.
        for (Text t : drawn.values()) {
            t.take();
        }
    }

    private static List<String> drawn(String id) {
        return drawn.get(id).take();
    }

    @Test
    public void hudModulesDrawTheGameState() throws Exception {
        // Block coordinates floor the position: -0.3 gives -1 and 10.7 gives 10, matching Block -1
        // 64 10; yaw 90 is shown as west.
        player.func_70107_b(-0.3, 64.5, 10.7);
        player.field_70177_z = 90F;
        // Shown as 323/363, which is 363 - 40.
        player.field_71071_by.field_70460_b[3] = new ItemStack("Diamond Helmet", 363, 40);
        // Durations are in ticks: 600 shows as 0:30 and 1300 as 1:05, at 20 ticks a second;
        // amplifier 1 adds II and 0 adds nothing.
        player.func_70690_d(new PotionEffect(1, 600, 1));
        player.func_70690_d(new PotionEffect(5, 1300, 0));
        NetworkPlayerInfo info = new NetworkPlayerInfo(player.func_146103_bH());
        info.func_178838_a(42);
        player.field_71174_a.addPlayerInfo(info);
        mc.func_71351_a(new ServerData("Hub", "play.example.org"));
        Minecraft.setDebugFPS(144);
        // Two primed TNT, 3 blocks away with fuse 20 and 6 blocks away with fuse 60; one line,
        // TNT: 1.0s, is drawn, 20 ticks being 1.0 s.
        tnt(-0.3, 64.5, 13.7, 20);
        tnt(-0.3, 64.5, 4.7, 60);
        // W is held, so W's first colour is black while A's is white.
        key(Keyboard.KEY_W, true);
        hud();

        assertEquals(asList("W", "A", "S", "D"), drawn.get("keystrokes").texts);
        assertEquals(asList(0xFF000000, 0xFFFFFFFF), drawn.get("keystrokes").colours.subList(0, 2));
        assertEquals(asList("144 FPS"), drawn("fps_hud"));
        assertEquals(asList("TNT: 1.0s"), drawn.get("tnt_timer").texts);
        assertEquals(0xFFFF5555, (int) drawn.get("tnt_timer").colours.get(0));
        assertEquals(asList("Helm: 323/363", "Chest: empty", "Legs: empty", "Boots: empty"), drawn("armor_hud"));
        // Entries 1 and 2 only; entry 0 is left unchecked.
        assertEquals(asList("Facing: west", "Block  -1 64 10"), drawn("coordinates_hud").subList(1, 3));
        assertEquals(asList("Ping: 42 ms"), drawn("ping_hud"));
        assertTrue(drawn("memory_hud").get(0).matches("Mem: \\d+ / \\d+ MB"));
        assertEquals(asList("play.example.org"), drawn("server_address"));
        assertEquals(asList("Speed II - 0:30", "Strength - 1:05"), drawn("potion_effects"));
        // W is released so later tests start with no key down.
        key(Keyboard.KEY_W, false);
    }

    @Test
    public void hudFallbacksAndAModuleSwitchedOff() throws Exception {
        // A fresh world and player: no ping entry, no server data, and a TNT in the new world that
        // is not listed.
        player = TestClient.joinWorld(mc);
        mc.func_71351_a(null);
        tnt(0, 0, 13, 5);
        // fps_hud is switched off for this pass and back on at the end for later tests.
        toggle("fps_hud");
        hud();

        assertEquals(asList("Ping: --"), drawn("ping_hud"));
        assertEquals(asList("Singleplayer"), drawn("server_address"));
        assertEquals(emptyList(), drawn("tnt_timer"));
        assertEquals(emptyList(), drawn("fps_hud"));
        toggle("fps_hud");
    }

    @Test
    public void glyphsAfterAVanillaFallbackKeepTheAtlasAndColour() {
        MelvaLinFontRenderer font = new MelvaLinFontRenderer();
        Tessellator tess = Tessellator.func_178181_a();
        // The first draw records which texture the font's atlas uses.
        font.drawString("A", 0F, 0F, -1, 1F, false);
        int atlas = tess.drawnTexture;
        // U+FFFF goes through a fallback before A, and the A after must rebind the same atlas and
        // keep the colour; 0x80FF0000 splits into alpha 0x80 = 128 and red 0xFF, giving 1, 0, 0,
        // 128/255.
        font.drawString("\uFFFFA", 0F, 0F, 0x80FF0000, 1F, false);
        assertEquals(atlas, tess.drawnTexture);
        assertArrayEquals(new float[] {1F, 0F, 0F, 128 / 255F}, tess.drawnColor, 0F);
    }

    @Test
    public void nameTagReplacesTheLocalPlayersVanillaTag() {
        final List<String> tags = new ArrayList<String>();
        // Replaces the game's font with one that records each string drawn through func_78276_b.
        mc.field_71466_p = new FontRenderer() {
            @Override
            public int func_78276_b(String text, int x, int y, int color) {
                tags.add(text);
                return super.func_78276_b(text, x, y, color);
            }
        };
        EntityPlayer other = new EntityPlayer(mc.field_71441_e, new GameProfile(UUID.randomUUID(), "Alex"));
        mc.field_71441_e.func_72838_d(other);
        RenderManager rm = mc.func_175598_ae();
        toggle("nametags");
        rm.func_147939_a(player, 0, 0, 0, 0F, 1F, false);
        rm.func_147939_a(other, 0, 0, 0, 0F, 1F, false);
        world();
        // With nametags on, only the other player keeps a vanilla tag, and the local player's name
        // is drawn followed by a red (§c) health text.
        assertEquals(asList(other), rm.nameTags);
        assertTrue(tags.contains("Steve\u00a7c 20 HP"));

        toggle("nametags");
        tags.clear();
        rm.func_147939_a(player, 0, 0, 0, 0F, 1F, false);
        world();
        // Switched off, the local player's vanilla tag is queued again after the other player, who
        // is still in the list, and nothing extra is drawn.
        assertEquals(asList(other, player), rm.nameTags);
        assertEquals(emptyList(), tags);
    }

    /**
     * Sets the fuse on the entity directly and adds it to the client world.
     */
    private static void tnt(double x, double y, double z, int fuse) {
        EntityTNTPrimed t = new EntityTNTPrimed(mc.field_71441_e, x, y, z);
        t.field_70516_a = fuse;
        mc.field_71441_e.func_72838_d(t);
    }
}
