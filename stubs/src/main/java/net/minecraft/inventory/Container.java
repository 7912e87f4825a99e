/*
 * Stand-in for Minecraft 1.8.9's Container: the slots behind a container screen (none here).
 */
package net.minecraft.inventory;

public class Container {
}
