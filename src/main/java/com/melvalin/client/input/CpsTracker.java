/*
 * Counts left and right mouse presses by comparing each button's current state with the state seen
 * on the previous poll, and accumulates them in static counters until a consume method reads and
 * resets them. handleMouse must be polled often enough to see every release, because two presses
 * between polls count as one.
 */
package com.melvalin.client.input;

import org.lwjgl.input.Mouse;

/**
 * Counts left and right button press transitions until they are consumed (approximate CPS).
 */
public final class CpsTracker {

    private static boolean leftWasDown;
    private static boolean rightWasDown;
    private static int leftClicksThisTick;
    private static int rightClicksThisTick;

    private CpsTracker() {
    }

    public static void handleMouse() {
        boolean left = Mouse.isButtonDown(0);
        boolean right = Mouse.isButtonDown(1);
        if (left && !leftWasDown) {
            leftClicksThisTick++;
        }
        if (right && !rightWasDown) {
            rightClicksThisTick++;
        }
        leftWasDown = left;
        rightWasDown = right;
    }

    public static int consumeLeftClicksOnTick() {
        int v = leftClicksThisTick;
        leftClicksThisTick = 0;
        return v;
    }

    public static int consumeRightClicksOnTick() {
        int v = rightClicksThisTick;
        rightClicksThisTick = 0;
        return v;
    }
}
