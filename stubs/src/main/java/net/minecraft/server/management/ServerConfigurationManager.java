/*
 * Stand-in for Minecraft 1.8.9's ServerConfigurationManager: the online players; joining and
 * leaving fire FML's logged-in and logged-out events.
 */
package net.minecraft.server.management;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class ServerConfigurationManager {

    private final List<EntityPlayerMP> playerEntityList = new CopyOnWriteArrayList<EntityPlayerMP>();

    public List<EntityPlayerMP> func_181057_v() {
        return playerEntityList;
    }

    /** A player joins, over a connection whose client end may be this process's client (or null). */
    public NetHandlerPlayServer initializeConnectionToPlayer(EntityPlayerMP player, NetHandlerPlayClient clientEnd) {
        NetHandlerPlayServer handler = new NetHandlerPlayServer(player, clientEnd);
        playerEntityList.add(player);
        player.field_70170_p.func_72838_d(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return handler;
    }

    public void playerLoggedOut(EntityPlayerMP player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        playerEntityList.remove(player);
        player.field_70170_p.field_72996_f.remove(player);
        player.field_70170_p.field_73010_i.remove(player);
    }
}
