/*
 * Stand-in for Minecraft 1.8.9's TextureManager: binding reads the image from assets/ once, as the
 * game loads it, and keeps the location last bound.
 */
package net.minecraft.client.renderer.texture;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.util.ResourceLocation;

public class TextureManager {

    private final Map<ResourceLocation, Boolean> loaded = new HashMap<ResourceLocation, Boolean>();
    public ResourceLocation lastBound;

    public void func_110577_a(ResourceLocation resource) {
        lastBound = resource;
        if (!loaded.containsKey(resource)) {
            loaded.put(resource, load(resource));
        }
    }

    /** Whether the location was bound and its image read. */
    public boolean isLoaded(ResourceLocation resource) {
        return Boolean.TRUE.equals(loaded.get(resource));
    }

    private static boolean load(ResourceLocation resource) {
        String path = "assets/" + resource.func_110624_b() + "/" + resource.func_110623_a();
        try (InputStream in = TextureManager.class.getClassLoader().getResourceAsStream(path)) {
            if (in != null && ImageIO.read(in) != null) {
                return true;
            }
        } catch (Exception e) {
            // falls through to the warning, as the game shows its missing texture
        }
        System.err.println("Failed to load texture: " + resource);
        return false;
    }
}
