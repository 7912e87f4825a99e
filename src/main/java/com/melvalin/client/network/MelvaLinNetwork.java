/*
 * Creates the shared channel and registers two messages on it: PacketAnnounce, handled on the
 * server with discriminator 0, and PacketPeerSync, handled on the client with discriminator 1.
 */
package com.melvalin.client.network;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public final class MelvaLinNetwork {

    /**
     * Null until init runs, and every send in the peer classes dereferences it, so init must be
     * called first.
     */
    public static SimpleNetworkWrapper CHANNEL;

    private MelvaLinNetwork() {}

    public static void init() {
        CHANNEL = NetworkRegistry.INSTANCE.newSimpleChannel("highriseclient:peers");
        CHANNEL.registerMessage(PacketAnnounceHandler.class, PacketAnnounce.class, 0, Side.SERVER);
        CHANNEL.registerMessage(PacketPeerSync.Handler.class, PacketPeerSync.class, 1, Side.CLIENT);
    }
}
