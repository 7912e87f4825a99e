package com.melvalin.client.network;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Client-side set of peers that advertised High Rise Client to this server.
 */
public final class MelvaLinPeerTracker {

    /**
     * A concurrent set because the set is cleared on the disconnect event and filled from sync
     * packets on the client thread.
     */
    private static final Set<UUID> PEERS = Collections.newSetFromMap(new ConcurrentHashMap<UUID, Boolean>());

    private MelvaLinPeerTracker() {}

    /**
     * Replaces the whole set, because each sync carries the full list; null entries are skipped.
     */
    public static void replaceAll(Iterable<UUID> uuids) {
        PEERS.clear();
        for (UUID u : uuids) {
            if (u != null) {
                PEERS.add(u);
            }
        }
    }

    public static void clear() {
        PEERS.clear();
    }

    /**
     * @return true for the local player and for any player the server told us uses the mod on this server
     */
    public static boolean shouldShowBadge(EntityPlayer player) {
        if (player == null) {
            return false;
        }
        return shouldShowBadge(player.func_110124_au());
    }

    public static boolean shouldShowBadge(UUID uuid) {
        if (uuid == null) {
            return false;
        }
        Minecraft mc = Minecraft.func_71410_x();
        // The local player always gets a badge, even before the server's list arrives.
        if (mc.field_71439_g != null && mc.field_71439_g.func_110124_au().equals(uuid)) {
            return true;
        }
        return PEERS.contains(uuid);
    }
}
