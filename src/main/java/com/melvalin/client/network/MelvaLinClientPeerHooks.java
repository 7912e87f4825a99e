/*
 * Sends one PacketAnnounce at the end of the first client tick on which both the player and the
 * connection handler exist. After that it stays quiet until a disconnect rearms the flag and
 * empties the client's peer set.
 */
package com.melvalin.client.network;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;

/**
 * Client lifecycle: announces this client to the server once connected, and resets on disconnect.
 */
public class MelvaLinClientPeerHooks {

    private boolean announcePending = true;

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !announcePending) {
            return;
        }
        Minecraft mc = Minecraft.func_71410_x();
        // Retries on every tick until both are non-null.
        if (mc.field_71439_g == null || mc.func_147114_u() == null) {
            return;
        }
        MelvaLinNetwork.CHANNEL.sendToServer(new PacketAnnounce());
        // Cleared only after the send, so the announce goes out once per connection.
        announcePending = false;
    }

    @SubscribeEvent
    public void onDisconnect(FMLNetworkEvent.ClientDisconnectionFromServerEvent event) {
        announcePending = true;
        MelvaLinPeerTracker.clear();
    }
}
