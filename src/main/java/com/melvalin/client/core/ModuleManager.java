/*
 * Registry that builds the fixed set of modules, indexes them by id and applies the saved
 * configuration to them. bootstrap must run once, after ConfigManager.load. It registers each
 * module, gives each its stored settings, and then sets its enabled state from the file. The list
 * keeps registration order and is exposed read-only through allModules. toggle flips a module and
 * saves the whole config straight away.
 */
package com.melvalin.client.core;

import com.melvalin.client.MelvaLinClient;
import com.melvalin.client.module.Module;
import com.melvalin.client.module.impl.hud.ArmorHudModule;
import com.melvalin.client.module.impl.hud.CoordinatesHudModule;
import com.melvalin.client.module.impl.hud.CpsModule;
import com.melvalin.client.module.impl.hud.FpsHudModule;
import com.melvalin.client.module.impl.hud.KeystrokesModule;
import com.melvalin.client.module.impl.hud.MemoryHudModule;
import com.melvalin.client.module.impl.hud.PingHudModule;
import com.melvalin.client.module.impl.hud.PotionEffectsModule;
import com.melvalin.client.module.impl.hud.ServerAddressHudModule;
import com.melvalin.client.module.impl.hud.TntTimerModule;
import com.melvalin.client.module.impl.performance.EntityCullingModule;
import com.melvalin.client.module.impl.performance.FullbrightModule;
import com.melvalin.client.module.impl.performance.NoHurtCamModule;
import com.melvalin.client.module.impl.performance.OldVisualsModule;
import com.melvalin.client.module.impl.performance.ParticleMultiplierModule;
import com.melvalin.client.module.impl.performance.TimeChangerModule;
import com.melvalin.client.module.impl.pvp.FreelookModule;
import com.melvalin.client.module.impl.pvp.HitboxModule;
import com.melvalin.client.module.impl.pvp.NameTagsModule;
import com.melvalin.client.module.impl.pvp.RawMouseInputModule;
import com.melvalin.client.module.impl.pvp.ToggleSneakModule;
import com.melvalin.client.module.impl.pvp.ToggleSprintModule;
import com.melvalin.client.module.impl.pvp.ZoomModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ModuleManager {

    /**
     * Keyed by module id for lookups and duplicate detection, while the list below keeps the order
     * for iteration.
     */
    private final Map<String, Module> byId = new LinkedHashMap<>();
    private final List<Module> modules = new ArrayList<>();

    public void bootstrap(ConfigManager config) {
        register(new FullbrightModule());
        register(new TimeChangerModule());
        register(new EntityCullingModule());
        register(new FreelookModule());
        register(new ToggleSprintModule());
        register(new ToggleSneakModule());
        register(new RawMouseInputModule());
        register(new ZoomModule());
        register(new KeystrokesModule());
        register(new CpsModule());
        register(new FpsHudModule());
        register(new TntTimerModule());
        register(new ArmorHudModule());
        register(new CoordinatesHudModule());
        register(new PingHudModule());
        register(new MemoryHudModule());
        register(new ServerAddressHudModule());
        register(new PotionEffectsModule());
        register(new NoHurtCamModule());
        register(new ParticleMultiplierModule());
        register(new OldVisualsModule());
        register(new HitboxModule());
        register(new NameTagsModule());

        // Settings are applied in a separate, earlier pass, so every module has its stored
        // settings before any module is enabled.
        for (Module m : modules) {
            m.readClientSettings(config.getModuleSettings(m.getId()));
        }

        for (Module m : modules) {
            // Modules absent from the file use defaultEnabledFor, which returns false for all of
            // them, so a first run starts with every module off.
            m.setEnabled(config.isModuleEnabledInFile(m.getId(), defaultEnabledFor(m)));
        }
    }

    private static boolean defaultEnabledFor(Module m) {
        return false;
    }

    private void register(Module module) {
        // A repeated id throws, which aborts bootstrap during preInit.
        if (byId.containsKey(module.getId())) {
            throw new IllegalStateException("Duplicate module id: " + module.getId());
        }
        byId.put(module.getId(), module);
        modules.add(module);
    }

    public Module get(String id) {
        // Returns null for an unknown id.
        return byId.get(id);
    }

    public List<Module> allModules() {
        // Read-only view backed by the live list; ConfigManager.save iterates it.
        return Collections.unmodifiableList(modules);
    }

    public void toggle(String id) {
        Module m = get(id);
        // Unknown ids are ignored, and nothing is saved for them.
        if (m != null) {
            m.setEnabled(!m.isEnabled());
            // Saves the state and settings of every module, not just this one.
            MelvaLinClient.INSTANCE.saveConfig();
        }
    }
}
