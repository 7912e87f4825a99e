/*
 * Builds the game object and starts the mod in the order Forge uses, then places a player into a
 * fresh client world. The other tests call start first and joinWorld after it, and read the files
 * that configFile and accountsFile name under the same game folder.
 */
package com.melvalin.client;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Test helper: the stand-in game first, then the mod started as Forge starts it, with its config
 * under the given game folder.
 */
public final class TestClient {

    private TestClient() {
    }

    /**
     * Reuses the instance func_71410_x returns, so repeated starts in one JVM share one game;
     * 854x480 is twice the 427x240 screens the GUI tests lay out against.
     */
    public static Minecraft game(File gameDir) {
        Minecraft mc = Minecraft.func_71410_x();
        return mc != null ? mc : new Minecraft(gameDir, 854, 480);
    }

    public static MelvaLinClient start(File gameDir) {
        game(gameDir);
        MelvaLinClient mod = new MelvaLinClient();
        // INSTANCE is set before preInit so code that reads it during the three phases already
        // finds this mod; the phases then run preInit, init, postInit.
        MelvaLinClient.INSTANCE = mod;
        mod.preInit(new FMLPreInitializationEvent(Side.CLIENT, new File(gameDir, "config/highriseclient.cfg")));
        mod.init(new FMLInitializationEvent(Side.CLIENT));
        mod.postInit(new FMLPostInitializationEvent(Side.CLIENT));
        return mod;
    }

    /** Puts the player into a client world over a fresh connection, with no screen open. */
    public static EntityPlayerSP joinWorld(Minecraft mc) {
        // The world must exist first: the player is built against it and then added to it.
        mc.field_71441_e = new WorldClient();
        mc.field_71439_g = new EntityPlayerSP(mc, mc.field_71441_e, new NetHandlerPlayClient(),
                new GameProfile(UUID.randomUUID(), "Steve"));
        mc.field_71441_e.func_72838_d(mc.field_71439_g);
        // Passing null leaves no screen open, which the right-shift and module tests rely on.
        mc.func_147108_a(null);
        return mc.field_71439_g;
    }

    public static File configFile(File gameDir) {
        return new File(gameDir, "config/highriseclient/melvalin.json");
    }

    public static File accountsFile(File gameDir) {
        return new File(gameDir, "config/melvalin_accounts.json");
    }
}
