/*
 * Stand-in for Minecraft 1.8.9's NetHandlerPlayClient: the client's end of its connection, with
 * the tab list's player entries.
 */
package net.minecraft.client.network;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.INetHandler;
import net.minecraft.network.NetHandlerPlayServer;

public class NetHandlerPlayClient implements INetHandler {

    private final Map<UUID, NetworkPlayerInfo> playerInfoMap = new LinkedHashMap<UUID, NetworkPlayerInfo>();
    /** The server's end, once a stand-in server has taken the connection. */
    public NetHandlerPlayServer serverEnd;

    public NetworkPlayerInfo func_175102_a(UUID uuid) {
        return playerInfoMap.get(uuid);
    }

    public Collection<NetworkPlayerInfo> func_175106_d() {
        return playerInfoMap.values();
    }

    /** A tab-list entry arrives. */
    public void addPlayerInfo(NetworkPlayerInfo info) {
        playerInfoMap.put(info.func_178845_a().getId(), info);
    }
}
