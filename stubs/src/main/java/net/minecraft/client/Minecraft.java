/*
 * Stand-in for Minecraft 1.8.9's Minecraft: the client singleton, with its settings, screen, world,
 * player and renderers, Forge's displayGuiScreen, the tick and the tasks scheduled onto it. There
 * is no window: the display size is a number.
 */
package net.minecraft.client;

import java.io.File;
import java.io.IOException;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.GuiMainMenu;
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
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;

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
    private Entity renderViewEntity;
    private Session session;
    private ServerData currentServerData;
    private final TextureManager textureManager = new TextureManager();
    private final LanguageManager languageManager = new LanguageManager();
    private final RenderManager renderManager;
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

    /** The entity the camera follows: the player unless set otherwise. */
    public Entity func_175606_aa() {
        return renderViewEntity != null ? renderViewEntity : field_71439_g;
    }

    public void func_175607_a(Entity viewingEntity) {
        this.renderViewEntity = viewingEntity;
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
            while (Keyboard.next()) {
                if (Keyboard.getEventKeyState() && Keyboard.getEventKey() == Keyboard.KEY_ESCAPE && this.field_71441_e != null) {
                    this.func_147108_a(new GuiIngameMenu());
                }
                MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
