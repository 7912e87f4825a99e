/*
 * Stand-in for Minecraft 1.8.9's ResourceLocation: a domain and a path under assets/.
 */
package net.minecraft.util;

public class ResourceLocation {

    private final String resourceDomain;
    private final String resourcePath;

    public ResourceLocation(String resourceDomain, String resourcePath) {
        // The domain is kept exactly as given; Minecraft lowercases it and turns an empty domain
        // into minecraft.
        this.resourceDomain = resourceDomain;
        this.resourcePath = resourcePath;
    }

    public String func_110624_b() {
        return resourceDomain;
    }

    public String func_110623_a() {
        return resourcePath;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return resourceDomain + ":" + resourcePath;
    }
}
