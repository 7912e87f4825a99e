/*
 * Stand-in for Minecraft 1.8.9's EnumFacing: the six directions, and the horizontal ones by index
 * (south, west, north, east), as a yaw picks them.
 */
package net.minecraft.util;

public enum EnumFacing {
    DOWN("down"),
    UP("up"),
    NORTH("north"),
    SOUTH("south"),
    WEST("west"),
    EAST("east");

    private static final EnumFacing[] HORIZONTALS = {SOUTH, WEST, NORTH, EAST};

    private final String name;

    EnumFacing(String name) {
        this.name = name;
    }

    public String func_176610_l() {
        return name;
    }

    /** The horizontal facing of an index, 0 south, 1 west, 2 north, 3 east. */
    public static EnumFacing func_176731_b(int index) {
        return HORIZONTALS[Math.abs(index % HORIZONTALS.length)];
    }
}
