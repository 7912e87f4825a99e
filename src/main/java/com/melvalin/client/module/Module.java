package com.melvalin.client.module;

import com.google.gson.JsonObject;

/**
 * Base of every module: id, name, category and the enabled state, with hooks the event bridge
 * calls.
 */
public abstract class Module {

    private final String id;
    private final String displayName;
    private final ModuleCategory category;
    /**
     * Starts false and the constructor runs no hook, so onDisable never fires for a module that
     * was never enabled.
     */
    private boolean enabled;

    protected Module(String id, String displayName, ModuleCategory category) {
        this.id = id;
        this.displayName = displayName;
        this.category = category;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public ModuleCategory getCategory() {
        return category;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The enable and disable hooks run only when the state really changes.
     */
    public void setEnabled(boolean enabled) {
        // A repeated value does nothing: enabling twice runs onEnable once.
        if (this.enabled == enabled) {
            return;
        }
        // Set before the hook runs, so a hook that reads isEnabled sees the new state.
        this.enabled = enabled;
        if (enabled) {
            onEnable();
        } else {
            onDisable();
        }
    }

    protected void onEnable() {
    }

    protected void onDisable() {
    }

    /** Called every client tick, enabled or not. */
    public void onTick() {
    }

    public void onRender2D(float partialTicks) {
    }

    public void onRender3D(float partialTicks) {
    }

    public void readClientSettings(JsonObject o) {
    }

    public void writeClientSettings(JsonObject o) {
    }
}
