/*
 * Stand-in for LWJGL 2's org.lwjgl.input.Mouse: button state, position, movement and wheel deltas
 * and an event queue, with no native mouse. The host's side feeds it through postButtonEvent,
 * postWheelEvent and postMove.
 */
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;

public class Mouse {

    private static final boolean[] DOWN = new boolean[16];
    /** Each event: button (-1 for none), state, wheel, x, y. */
    private static final Deque<int[]> EVENTS = new ArrayDeque<int[]>();
    private static int[] current = {-1, 0, 0, 0, 0};
    private static int x;
    private static int y;
    private static int dx;
    private static int dy;

    /** Host side: a button goes down or up at a window position (origin bottom left). */
    public static synchronized void postButtonEvent(int button, boolean pressed, int atX, int atY) {
        DOWN[button] = pressed;
        x = atX;
        y = atY;
        EVENTS.add(new int[] {button, pressed ? 1 : 0, 0, atX, atY});
    }

    /** Host side: the wheel turns by a number of notches (LWJGL reports 120 a notch). */
    public static synchronized void postWheelEvent(int dwheel, int atX, int atY) {
        EVENTS.add(new int[] {-1, 0, dwheel, atX, atY});
    }

    /** Host side: the pointer moves by dx, dy to a new position. */
    public static synchronized void postMove(int moveX, int moveY) {
        dx += moveX;
        dy += moveY;
        x += moveX;
        y += moveY;
        EVENTS.add(new int[] {-1, 0, 0, x, y});
    }

    /**
     * Unlike LWJGL, which throws until Mouse.create() is called, this stub reads events with no
     * create step.
     */
    public static synchronized boolean next() {
        int[] e = EVENTS.poll();
        if (e == null) {
            return false;
        }
        current = e;
        return true;
    }

    public static synchronized boolean isButtonDown(int button) {
        return button >= 0 && button < DOWN.length && DOWN[button];
    }

    public static synchronized int getEventButton() {
        return current[0];
    }

    public static synchronized boolean getEventButtonState() {
        return current[1] != 0;
    }

    public static synchronized int getEventDWheel() {
        return current[2];
    }

    public static synchronized int getEventX() {
        return current[3];
    }

    public static synchronized int getEventY() {
        return current[4];
    }

    public static synchronized int getX() {
        return x;
    }

    public static synchronized int getY() {
        return y;
    }

    /** Movement since the last call. */
    public static synchronized int getDX() {
        int v = dx;
        dx = 0;
        return v;
    }

    public static synchronized int getDY() {
        int v = dy;
        dy = 0;
        return v;
    }
}
