package com.melvalin.client.input;

import com.melvalin.client.MelvaLinClient;

import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;

import org.lwjgl.input.Keyboard;

/**
 * Opens the main MelvaLin menu on Right Shift (54), using the raw Keyboard key state.
 */
public class MenuKeyHandler {

    @SubscribeEvent
    public void onKey(InputEvent.KeyInputEvent event) {
        // Ignores key-release events, so the menu opens once per press.
        if (!Keyboard.getEventKeyState()) {
            return;
        }
        int key = Keyboard.getEventKey();
        // Only Right Shift triggers the menu. The check reads the raw LWJGL key, so rebinding keys
        // in the game options does not change it.
        if (key != Keyboard.KEY_RSHIFT) {
            return;
        }
        // Key events can arrive before the client instance is created; those presses are dropped.
        if (MelvaLinClient.INSTANCE != null) {
            MelvaLinClient.INSTANCE.openMainMenu();
        }
    }
}
