/*
 * Stand-in for Minecraft 1.8.9's INetHandler: one end of a connection.
 */
package net.minecraft.network;

public interface INetHandler {
}
