/*
 * Stand-in for a mouse device as JInput sees it: a JInput environment plugin (picked with
 * -Djinput.plugins=com.melvalin.stubs.JInputMouseStandIn -Djinput.useDefaultPlugin=false) whose one
 * controller is a mouse with relative X and Y axes, y growing downward as JInput has it. The host's
 * side (the start, a test) moves it through move; each poll reports the movement since the previous
 * poll. JInput loads this class with its own loader, the launch loader in the game, so the host's
 * side calls move from inside the launch and both see the one movement held here.
 */
package com.melvalin.stubs;

import net.java.games.input.AbstractComponent;
import net.java.games.input.Component;
import net.java.games.input.Controller;
import net.java.games.input.ControllerEnvironment;
import net.java.games.input.Event;
import net.java.games.input.Mouse;
import net.java.games.input.Rumbler;

public class JInputMouseStandIn extends ControllerEnvironment {

    private static int movedX;
    private static int movedY;
    private final Controller[] controllers = {new Device()};

    /** Host side: the mouse moves by dx, dy counts (dy > 0 toward the user). */
    public static synchronized void move(int dx, int dy) {
        movedX += dx;
        movedY += dy;
    }

    @Override
    public Controller[] getControllers() {
        return controllers;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    private static final class Axis extends AbstractComponent {

        Axis(Component.Identifier.Axis id) {
            super(id.getName(), id);
        }

        @Override
        public boolean isRelative() {
            return true;
        }

        /** A relative axis takes its value from the device's events, never from here. */
        @Override
        protected float poll() {
            return 0.0F;
        }
    }

    private static final class Device extends Mouse {

        /** The X and Y movement the current poll hands out as events, and the next one to hand. */
        private final float[] polled = new float[2];
        private int next = 2;

        Device() {
            super("Stand-in mouse", new Component[] {new Axis(Component.Identifier.Axis.X), new Axis(Component.Identifier.Axis.Y)},
                    new Controller[0], new Rumbler[0]);
        }

        @Override
        protected void pollDevice() {
            synchronized (JInputMouseStandIn.class) {
                polled[0] = movedX;
                polled[1] = movedY;
                movedX = 0;
                movedY = 0;
            }
            next = 0;
        }

        @Override
        protected boolean getNextDeviceEvent(Event event) {
            if (next == polled.length) {
                return false;
            }
            event.set(getComponents()[next], polled[next], System.nanoTime());
            next++;
            return true;
        }
    }
}
