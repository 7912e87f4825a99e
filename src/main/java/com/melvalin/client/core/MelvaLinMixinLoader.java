/*
 * Forge loading plugin that makes Mixin usable early. When Forge calls injectData, the plugin
 * removes the cached not-found and invalid marks for org.spongepowered.asm from the launch class
 * loader. It then starts Mixin and adds the mod's mixin config. It supplies no transformers,
 * container, setup or access-transformer class of its own.
 */
package com.melvalin.client.core;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.minecraft.launchwrapper.Launch;
import net.minecraft.launchwrapper.LaunchClassLoader;
import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Early Forge coremod that bootstraps Mixin and registers the MelvaLin mixin config.
 */
@IFMLLoadingPlugin.MCVersion("1.8.9")
@IFMLLoadingPlugin.SortingIndex(1001)
@IFMLLoadingPlugin.Name("MelvaLinMixinLoader")
public class MelvaLinMixinLoader implements IFMLLoadingPlugin {

    @Override
    public String[] getASMTransformerClass() {
        // Returns an empty array rather than null, because this plugin adds no ASM transformers.
        return new String[0];
    }

    @Override
    public String getModContainerClass() {
        return null;
    }

    @Override
    public String getSetupClass() {
        return null;
    }

    @Override
    public void injectData(Map<String, Object> data) {
        // Must run before MixinBootstrap.init, because the class loader refuses names still listed
        // in those caches.
        unblockEmbeddedMixin(Launch.classLoader);
        MixinBootstrap.init();
        Mixins.addConfiguration("mixins.melvalin.json");
    }

    /**
     * Clears {@code org.spongepowered.asm} entries from the {@link LaunchClassLoader}'s
     * {@code negativeResourceCache} and {@code invalidClasses} so Mixin can still be loaded.
     */
    @SuppressWarnings("unchecked")
    private static void unblockEmbeddedMixin(LaunchClassLoader lcl) {
        if (lcl == null) {
            return;
        }
        try {
            // Both fields are private to LaunchClassLoader, hence the reflection. Each field has
            // its own try block, so a missing field does not stop the other from being cleared.
            Field negField = LaunchClassLoader.class.getDeclaredField("negativeResourceCache");
            negField.setAccessible(true);
            removeSpongeAsmEntries((Set<String>) negField.get(lcl));
        } catch (Throwable ignored) {
        }
        try {
            Field invField = LaunchClassLoader.class.getDeclaredField("invalidClasses");
            invField.setAccessible(true);
            removeSpongeAsmEntries((Set<String>) invField.get(lcl));
        } catch (Throwable ignored) {
        }
    }

    /**
     * Removes every name with the org.spongepowered.asm prefix through the iterator, which avoids
     * a ConcurrentModificationException while removing inside the loop.
     */
    private static void removeSpongeAsmEntries(Set<String> names) {
        if (names == null || names.isEmpty()) {
            return;
        }
        Iterator<String> it = names.iterator();
        while (it.hasNext()) {
            String n = it.next();
            if (n != null && n.startsWith("org.spongepowered.asm")) {
                it.remove();
            }
        }
    }

    @Override
    public String getAccessTransformerClass() {
        return null;
    }
}
