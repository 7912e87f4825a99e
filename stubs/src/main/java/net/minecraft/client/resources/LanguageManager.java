/*
 * Stand-in for Minecraft 1.8.9's LanguageManager: only English is here.
 */
package net.minecraft.client.resources;

public class LanguageManager {
}
