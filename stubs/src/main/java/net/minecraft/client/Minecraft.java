/*
 * Stand-in for Minecraft 1.8.9's Minecraft: the client singleton, with its settings, screen, world,
 * player and renderers, Forge's displayGuiScreen, the tick and the tasks scheduled onto it, and the
 * frame. There is no window: the display size is a number.
 */
package net.minecraft.client;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiPlayerTabOverlay;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.particle.EffectRenderer;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.LanguageManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;
import net.minecraft.util.MouseHelper;
import net.minecraft.util.Session;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class Minecraft {

    private static Minecraft theMinecraft;
    private static int debugFPS;

    public final File field_71412_D;
    public int field_71443_c;
    public int field_71440_d;
    public GameSettings field_71474_y = new GameSettings();
    public FontRenderer field_71466_p = new FontRenderer();
    public EffectRenderer field_71452_i = new EffectRenderer();
    public MouseHelper field_71417_B = new MouseHelper();
    public EntityRenderer field_71460_t;
    public RenderGlobal field_71438_f = new RenderGlobal();
    public ItemRenderer itemRenderer;
    public WorldClient field_71441_e;
    public EntityPlayerSP field_71439_g;
    public GuiScreen field_71462_r;
    public boolean field_71415_G;
    private Session session;
    private ServerData currentServerData;
    private final TextureManager textureManager = new TextureManager();
    private final LanguageManager languageManager = new LanguageManager();
    private final RenderManager renderManager;
    private final GuiPlayerTabOverlay tabList = new GuiPlayerTabOverlay(this);
    private final Queue<Runnable> scheduledTasks = new ConcurrentLinkedQueue<Runnable>();
    private volatile boolean running = true;

    /** The host creates the one client before any mod class: a game folder and a display size. */
    public Minecraft(File gameDir, int displayWidth, int displayHeight) {
        theMinecraft = this;
        this.field_71412_D = gameDir;
        this.field_71443_c = displayWidth;
        this.field_71440_d = displayHeight;
        this.session = new Session("Player", UUID.randomUUID().toString().replace("-", ""), "", "legacy");
        this.field_71460_t = new EntityRenderer(this);
        this.itemRenderer = new ItemRenderer(this);
        this.renderManager = new RenderManager(this.field_71474_y);
    }

    public static Minecraft func_71410_x() {
        return theMinecraft;
    }

    public static int func_175610_ah() {
        return debugFPS;
    }

    public static void setDebugFPS(int fps) {
        debugFPS = fps;
    }

    /**
     * Shows a screen as Forge does: GuiOpenEvent first (a handler may replace the screen or cancel),
     * then the old screen is closed and the new one set up at the scaled size. No screen and no
     * world means the title screen.
     */
    public void func_147108_a(GuiScreen guiScreenIn) {
        if (guiScreenIn == null && this.field_71441_e == null) {
            // Unlike the game, which opens the game-over screen for a dead player, this stub never
            // picks that screen.
            guiScreenIn = new GuiMainMenu();
        }
        GuiScreen old = this.field_71462_r;
        GuiOpenEvent event = new GuiOpenEvent(guiScreenIn);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        guiScreenIn = event.gui;
        if (old != null && guiScreenIn != old) {
            old.func_146281_b();
        }
        this.field_71462_r = guiScreenIn;
        if (guiScreenIn != null) {
            this.field_71415_G = false;
            ScaledResolution sr = new ScaledResolution(this);
            guiScreenIn.func_146280_a(this, sr.func_78326_a(), sr.func_78328_b());
        } else {
            this.field_71415_G = true;
        }
    }

    /** The connection of the player, null with no player. */
    public NetHandlerPlayClient func_147114_u() {
        return this.field_71439_g != null ? this.field_71439_g.field_71174_a : null;
    }

    public ServerData func_147104_D() {
        return currentServerData;
    }

    public void func_71351_a(ServerData serverDataIn) {
        this.currentServerData = serverDataIn;
    }

    public Session func_110432_I() {
        return session;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public LanguageManager func_135016_M() {
        return languageManager;
    }

    public RenderManager func_175598_ae() {
        return renderManager;
    }

    /** The entity the camera follows: the player. */
    public Entity func_175606_aa() {
        // The stub always returns the player. The game keeps a separate view entity, which can be
        // set to another entity.
        return field_71439_g;
    }

    /** Asks the game to stop after the current frame. */
    public void func_71400_g() {
        this.running = false;
    }

    public boolean isRunning() {
        return running;
    }

    /** Queues a task for the client thread; it runs at the next tick. */
    public void func_152344_a(Runnable runnableToSchedule) {
        // The task is always queued, even when called from the client thread, where the game runs
        // it at once. No future is returned.
        scheduledTasks.add(runnableToSchedule);
    }

    /**
     * One client tick: the scheduled tasks, then input (the open screen takes it; with none, each
     * keyboard event is posted as a KeyInputEvent), between the tick's START and END events.
     */
    public void runTick() throws IOException {
        Runnable task;
        while ((task = scheduledTasks.poll()) != null) {
            task.run();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (this.field_71462_r != null) {
            this.field_71462_r.func_146269_k();
        } else {
            // Unlike the game, key events set no KeyBinding state here, and the tick reads no
            // mouse events.
            while (Keyboard.next()) {
                if (Keyboard.getEventKeyState() && Keyboard.getEventKey() == Keyboard.KEY_ESCAPE && this.field_71441_e != null) {
                    this.func_147108_a(new GuiIngameMenu());
                }
                MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * One frame, drawing nothing: with a world and player, the mouse turns the player (while in
     * game with focus), then the world pass (camera, fog, clouds, entities, hand) and the HUD pass
     * (the tab list while Tab is held); then the open screen at the mouse, between the render
     * tick's START and END events.
     */
    public void runFrame(float partialTicks) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, partialTicks));
        if (this.field_71441_e != null && this.field_71439_g != null) {
            if (this.field_71415_G) {
                // Unlike the game, the smooth-camera setting is ignored and the turn is applied
                // unfiltered.
                this.field_71417_B.func_74374_c();
                float f = this.field_71474_y.field_74341_c * 0.6F + 0.2F;
                f = f * f * f * 8.0F;
                this.field_71439_g.func_70082_c(this.field_71417_B.field_74377_a * f,
                        this.field_71417_B.field_74375_b * f * (this.field_71474_y.field_74338_d ? -1 : 1));
            }
            Entity view = this.func_175606_aa();
            this.field_71460_t.func_78481_a(partialTicks, true);
            this.field_71460_t.func_78482_e(partialTicks);
            this.field_71460_t.func_78467_g(partialTicks);
            this.field_71460_t.func_78468_a(0, partialTicks);
            this.field_71438_f.func_180447_b(partialTicks, 2);
            this.renderManager.field_78730_l = view.field_70165_t;
            this.renderManager.field_78731_m = view.field_70163_u;
            this.renderManager.field_78728_n = view.field_70161_v;
            for (Entity e : new ArrayList<Entity>(this.field_71441_e.field_72996_f)) {
                if (e != view || this.field_71474_y.field_74320_O != 0) {
                    this.renderManager.func_147939_a(e, e.field_70165_t - view.field_70165_t, e.field_70163_u - view.field_70163_u,
                            e.field_70161_v - view.field_70161_v, e.field_70177_z, partialTicks, false);
                }
            }
            this.itemRenderer.func_78440_a(partialTicks);
            MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(this.field_71438_f, partialTicks));
            ScaledResolution sr = new ScaledResolution(this);
            RenderGameOverlayEvent hud = new RenderGameOverlayEvent(partialTicks, sr);
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(hud, RenderGameOverlayEvent.ElementType.ALL));
            if (Keyboard.isKeyDown(Keyboard.KEY_TAB)) {
                this.tabList.func_175249_a(sr.func_78326_a(), null, null);
            }
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(hud, RenderGameOverlayEvent.ElementType.ALL));
        }
        if (this.field_71462_r != null) {
            GuiScreen s = this.field_71462_r;
            s.func_73863_a(Mouse.getX() * s.field_146294_l / this.field_71443_c,
                    s.field_146295_m - Mouse.getY() * s.field_146295_m / this.field_71440_d - 1, partialTicks);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, partialTicks));
    }
}
