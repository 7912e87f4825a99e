/*
 * Persists per-module enabled flags, per-module JSON settings and HUD rectangles in one UTF-8 JSON
 * file under a highriseclient subfolder. load replaces the in-memory data from disk and falls back
 * to defaults on a missing, empty or broken file. It also replaces null maps, so callers can skip
 * null checks. save rebuilds the states and settings from the live modules but keeps the layouts
 * set through setHudRect, then writes everything at once, so HUD changes reach disk only on the
 * next save.
 */
package com.melvalin.client.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.melvalin.client.MelvaLinClient;
import com.melvalin.client.module.Module;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Owns melvalin.json under a highriseclient folder; holds module states, settings and HUD
 * rectangles.
 */
public class ConfigManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final File configFile;
    private MelvaLinConfigData data = new MelvaLinConfigData();

    public ConfigManager(File forgeConfigParent) {
        File root = new File(forgeConfigParent, "highriseclient");
        // A failure to create the folder is only logged; the later save then fails and logs its
        // own error.
        if (!root.exists() && !root.mkdirs()) {
            MelvaLinClient.LOGGER.warn("Could not create config folder: {}", root.getAbsolutePath());
        }
        this.configFile = new File(root, "melvalin.json");
    }

    public void load() {
        if (!configFile.exists()) {
            data = new MelvaLinConfigData();
            return;
        }
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(configFile), StandardCharsets.UTF_8)) {
            MelvaLinConfigData loaded = GSON.fromJson(reader, MelvaLinConfigData.class);
            // Gson yields null for an empty file, so that case also gets fresh defaults.
            data = loaded != null ? loaded : new MelvaLinConfigData();
        } catch (Exception e) {
            MelvaLinClient.LOGGER.error("Failed to load MelvaLin config — using defaults.", e);
            data = new MelvaLinConfigData();
        }
        // A file that omits a key, or sets it to null, leaves that map null after parsing; each
        // such map is replaced with an empty one.
        if (data.moduleStates == null) {
            data.moduleStates = new HashMap<>();
        }
        if (data.hudLayouts == null) {
            data.hudLayouts = new HashMap<>();
        }
        if (data.moduleSettings == null) {
            data.moduleSettings = new HashMap<>();
        }
    }

    public void save(ModuleManager modules) {
        // New maps are built on each save, so the ids of modules that are no longer registered
        // drop out of the file.
        Map<String, Boolean> states = new HashMap<>();
        Map<String, JsonObject> settings = new HashMap<>();
        for (Module m : modules.allModules()) {
            states.put(m.getId(), m.isEnabled());
            JsonObject jo = new JsonObject();
            m.writeClientSettings(jo);
            // Modules that write nothing get no settings entry; getModuleSettings then hands them
            // an empty object.
            if (jo.entrySet().size() > 0) {
                settings.put(m.getId(), jo);
            }
        }
        // hudLayouts and checkUpdates are not rebuilt, so they keep whatever load or setHudRect
        // left in data.
        data.moduleStates = states;
        data.moduleSettings = settings;
        // Opening the stream truncates the file before writing, and an error part-way through is
        // only logged.
        try (OutputStreamWriter w = new OutputStreamWriter(new FileOutputStream(configFile), StandardCharsets.UTF_8)) {
            GSON.toJson(data, w);
        } catch (Exception e) {
            MelvaLinClient.LOGGER.error("Failed to save MelvaLin config.", e);
        }
    }

    public boolean isModuleEnabledInFile(String id, boolean defaultEnabled) {
        if (data.moduleStates == null) {
            return defaultEnabled;
        }
        Boolean b = data.moduleStates.get(id);
        // Example: an id absent from the file, with defaultEnabled false, returns false.
        return b != null ? b : defaultEnabled;
    }

    /** Per-module JSON settings; empty object when none are stored. */
    public JsonObject getModuleSettings(String id) {
        if (data.moduleSettings == null) {
            return new JsonObject();
        }
        JsonObject o = data.moduleSettings.get(id);
        // The empty object returned for a missing id is new and not stored, so writes to it are
        // lost.
        return o != null ? o : new JsonObject();
    }

    public HudRect getHudRect(String moduleId) {
        if (data.hudLayouts == null) {
            return null;
        }
        // Null means no layout is stored; HudLayoutHelper then uses its defaults.
        return data.hudLayouts.get(moduleId);
    }

    public void setHudRect(String moduleId, HudRect rect) {
        if (data.hudLayouts == null) {
            data.hudLayouts = new HashMap<>();
        }
        // Changes only the in-memory data; the rectangle reaches the file on the next save.
        data.hudLayouts.put(moduleId, rect);
    }

    public void removeHudRect(String moduleId) {
        if (data.hudLayouts != null) {
            data.hudLayouts.remove(moduleId);
        }
    }

    public MelvaLinConfigData getData() {
        return data;
    }

    /** Serialized config shape — public fields for Gson. */
    public static class MelvaLinConfigData {
        public Map<String, Boolean> moduleStates = new HashMap<>();
        public Map<String, HudRect> hudLayouts = new HashMap<>();
        public Map<String, JsonObject> moduleSettings = new HashMap<>();
        /**
         * Loaded and saved as it is; nothing in this class reads or changes it.
         */
        public boolean checkUpdates = false;
    }
}
