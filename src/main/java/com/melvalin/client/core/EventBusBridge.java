package com.melvalin.client.core;

import com.melvalin.client.input.CpsTracker;
import com.melvalin.client.module.Module;

import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Hands the game's tick and render events on to the modules.
 */
public class EventBusBridge {

    private final ModuleManager modules;

    public EventBusBridge(ModuleManager modules) {
        this.modules = modules;
    }

    /**
     * Every module ticks, enabled or not, so a module switched off can undo its effect.
     */
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire twice, at START and END; using END runs the modules once, after the
        // game's own tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        for (Module m : modules.allModules()) {
            m.onTick();
        }
    }

    /** Polls the mouse buttons once a frame for the click counter. */
    @SubscribeEvent
    public void onRenderTick(TickEvent.RenderTickEvent event) {
        // Polls once a frame at START; without the phase check it would poll twice a frame.
        if (event.phase == TickEvent.Phase.START) {
            CpsTracker.handleMouse();
        }
    }

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // Post fires for each overlay element. ALL comes once, after the whole HUD, so 2D modules
        // draw once and on top.
        if (event.type != RenderGameOverlayEvent.ElementType.ALL) {
            return;
        }
        for (Module m : modules.allModules()) {
            if (m.isEnabled()) {
                m.onRender2D(event.partialTicks);
            }
        }
    }

    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        // Only enabled modules draw, unlike ticks.
        for (Module m : modules.allModules()) {
            if (m.isEnabled()) {
                m.onRender3D(event.partialTicks);
            }
        }
    }
}
