/*
 * Stand-in for Minecraft 1.8.9's DefaultVertexFormats: the two formats the client draws with.
 */
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {

    public static final VertexFormat field_181706_f = new VertexFormat();
    public static final VertexFormat field_181707_g = new VertexFormat();
}
