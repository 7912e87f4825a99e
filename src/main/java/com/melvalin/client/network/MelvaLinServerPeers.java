/*
 * Holds the UUIDs of announcing players in a concurrent set and keeps each connected client's copy
 * in step by resending the whole set. addFromPlayer and removePlayer broadcast only when the set
 * actually changes, while sendFullListTo serves the current set to a single player at login.
 */
package com.melvalin.client.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

/**
 * Server-side record of players who sent {@link PacketAnnounce} (they have the mod).
 * Broadcasts {@link PacketPeerSync} to everyone when membership changes.
 */
public final class MelvaLinServerPeers {

    private static final Set<UUID> PEERS = Collections.newSetFromMap(new ConcurrentHashMap<UUID, Boolean>());

    private MelvaLinServerPeers() {}

    public static void addFromPlayer(EntityPlayerMP player) {
        if (player == null) {
            return;
        }
        // Set.add returns false for a duplicate, so a repeated announce causes no extra broadcast.
        if (!PEERS.add(player.func_110124_au())) {
            return;
        }
        broadcastFullList(player.field_71133_b);
    }

    public static void removePlayer(EntityPlayerMP player) {
        if (player == null) {
            return;
        }
        // Likewise, the logout of a player who never announced sends nothing.
        if (!PEERS.remove(player.func_110124_au())) {
            return;
        }
        broadcastFullList(player.field_71133_b);
    }

    public static void sendFullListTo(EntityPlayerMP player) {
        if (player == null) {
            return;
        }
        // Copying into a new list captures the set's contents at this moment for the packet.
        PacketPeerSync pkt = new PacketPeerSync(new ArrayList<UUID>(PEERS));
        MelvaLinNetwork.CHANNEL.sendTo(pkt, player);
    }

    static void broadcastFullList(MinecraftServer server) {
        if (server == null) {
            return;
        }
        PacketPeerSync pkt = new PacketPeerSync(new ArrayList<UUID>(PEERS));
        // Sends to every player on the server's list, whether or not they announced.
        for (EntityPlayerMP p : server.func_71203_ab().func_181057_v()) {
            MelvaLinNetwork.CHANNEL.sendTo(pkt, p);
        }
    }
}
