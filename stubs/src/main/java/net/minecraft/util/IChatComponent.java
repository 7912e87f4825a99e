/*
 * Stand-in for Minecraft 1.8.9's IChatComponent: a text with formatting codes.
 */
package net.minecraft.util;

public interface IChatComponent {

    String func_150254_d();
}
