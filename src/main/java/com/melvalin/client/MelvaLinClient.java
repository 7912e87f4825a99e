/*
 * Forge entry point that wires the client features together across the three loading phases.
 * preInit sets up networking on every side and registers the server peer events only on a
 * dedicated server. On the client, preInit builds the config, account and module managers, loading
 * the config before the modules bootstrap from it. init then registers the event listeners that
 * depend on the bootstrapped ModuleManager, and postInit sets the window title. Other code reaches
 * the managers through the static INSTANCE, so the getters return null on a server or before
 * preInit has run.
 */
package com.melvalin.client;

import com.melvalin.client.account.AccountManager;
import com.melvalin.client.core.ConfigManager;
import com.melvalin.client.core.EventBusBridge;
import com.melvalin.client.core.ModuleManager;
import com.melvalin.client.core.OptiFineCompat;
import com.melvalin.client.gui.GuiMelvaLinMenu;
import com.melvalin.client.gui.MainMenuReplaceHandler;
import com.melvalin.client.input.MenuKeyHandler;
import com.melvalin.client.network.MelvaLinClientPeerHooks;
import com.melvalin.client.network.MelvaLinNetwork;
import com.melvalin.client.network.MelvaLinServerPeerEvents;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.Display;

@Mod(
        modid = MelvaLinClient.MOD_ID,
        name = MelvaLinClient.MOD_NAME,
        version = MelvaLinClient.VERSION,
        acceptableRemoteVersions = "*",
        acceptedMinecraftVersions = "[1.8.9]"
)
public class MelvaLinClient {

    public static final String MOD_ID = "highriseclient";
    public static final String MOD_NAME = "MelvaLin Client";
    public static final String VERSION = "1.0.0";

    public static final Logger LOGGER = LogManager.getLogger(MOD_NAME);

    /**
     * Forge fills this in with the loaded mod object; static helpers such as HudLayoutHelper and
     * ModuleManager.toggle reach the managers through it.
     */
    @Mod.Instance(MOD_ID)
    public static MelvaLinClient INSTANCE;

    private ModuleManager moduleManager;
    private ConfigManager configManager;
    private EventBusBridge eventBusBridge;
    private AccountManager accountManager;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Runs before the side checks, so network setup happens on both client and server.
        MelvaLinNetwork.init();
        if (event.getSide() == Side.SERVER) {
            MinecraftForge.EVENT_BUS.register(new MelvaLinServerPeerEvents());
        }
        // Everything below touches client-only classes, so a server stops here and its manager
        // fields stay null.
        if (event.getSide() != Side.CLIENT) {
            return;
        }
        OptiFineCompat.probeAndLog();
        // Both managers get the folder that holds Forge's suggested config file. ConfigManager
        // adds its own subfolder, while AccountManager writes straight into this folder.
        configManager = new ConfigManager(event.getSuggestedConfigurationFile().getParentFile());
        accountManager = new AccountManager(event.getSuggestedConfigurationFile().getParentFile());
        moduleManager = new ModuleManager();
        // load must come before bootstrap, because bootstrap reads each module's enabled state and
        // settings from the loaded data.
        configManager.load();
        moduleManager.bootstrap(configManager);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        if (event.getSide() != Side.CLIENT) {
            return;
        }
        // Created in init rather than preInit because it needs moduleManager, which is non-null
        // only on the client after preInit.
        eventBusBridge = new EventBusBridge(moduleManager);
        MinecraftForge.EVENT_BUS.register(eventBusBridge);
        MinecraftForge.EVENT_BUS.register(new MenuKeyHandler());
        MinecraftForge.EVENT_BUS.register(new MainMenuReplaceHandler());
        // Unlike the other listeners, this one goes on FML's own bus from FMLCommonHandler instead
        // of MinecraftForge.EVENT_BUS.
        FMLCommonHandler.instance().bus().register(new MelvaLinClientPeerHooks());
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        if (event.getSide() != Side.CLIENT) {
            return;
        }
        Display.setTitle(MOD_NAME + " " + VERSION);
        LOGGER.info("MelvaLin Client loaded. Modules menu: Right Shift. Title screen uses the MelvaLin layout.");
    }

    public ModuleManager getModuleManager() {
        return moduleManager;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public AccountManager getAccountManager() {
        return accountManager;
    }

    /** Opens the MelvaLin menu when in game and no other screen is shown. */
    public void openMainMenu() {
        // moduleManager is null on a server or before preInit, so the method does nothing there.
        if (moduleManager == null) {
            return;
        }
        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null || mc.field_71439_g == null) {
            return;
        }
        if (mc.field_71462_r != null) {
            return;
        }
        mc.func_147108_a(new GuiMelvaLinMenu());
    }

    public void saveConfig() {
        // Either manager is null off the client or before preInit; saving then does nothing
        // instead of throwing.
        if (configManager == null || moduleManager == null) {
            return;
        }
        configManager.save(moduleManager);
    }
}
