package com.melvalin.client.module;

/**
 * Module groups, in the order the menu's sidebar lists them.
 */
public enum ModuleCategory {
    /**
     * values() returns these in declaration order, so moving a constant moves its sidebar entry.
     */
    HUD("HUD"),
    PERFORMANCE("Performance"),
    PVP("PvP");

    private final String displayName;

    ModuleCategory(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
