/*
 * Stand-in for Minecraft 1.8.9's NetHandlerPlayServer: the server's end of a player's connection,
 * linked to the client's end when that client runs in this process.
 */
package net.minecraft.network;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayerMP;

public class NetHandlerPlayServer implements INetHandler {

    public final EntityPlayerMP field_147369_b;
    /** The client's end, or null for a player whose client is not in this process. */
    public final NetHandlerPlayClient clientEnd;

    public NetHandlerPlayServer(EntityPlayerMP player, NetHandlerPlayClient clientEnd) {
        this.field_147369_b = player;
        this.clientEnd = clientEnd;
        player.field_71135_a = this;
        if (clientEnd != null) {
            clientEnd.serverEnd = this;
        }
    }
}
