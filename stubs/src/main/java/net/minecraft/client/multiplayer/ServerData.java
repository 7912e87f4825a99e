/*
 * Stand-in for Minecraft 1.8.9's ServerData: a server entry's name and address.
 */
package net.minecraft.client.multiplayer;

public class ServerData {

    public String field_78845_b;

    public ServerData(String name, String ip) {
        this.field_78845_b = ip;
    }
}
