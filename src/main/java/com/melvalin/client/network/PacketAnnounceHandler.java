/*
 * Handles PacketAnnounce on the server. It takes the sending player from the connection handler,
 * schedules addFromPlayer through func_152344_a on that player's server object, and returns null,
 * so no reply is sent.
 */
package com.melvalin.client.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketAnnounceHandler implements IMessageHandler<PacketAnnounce, IMessage> {

    @Override
    public IMessage onMessage(final PacketAnnounce message, MessageContext ctx) {
        final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
        // The add runs inside the submitted Runnable rather than inline, so the set update and
        // broadcast happen wherever that server executes its scheduled tasks.
        player.field_71133_b.func_152344_a(new Runnable() {
            @Override
            public void run() {
                MelvaLinServerPeers.addFromPlayer(player);
            }
        });
        return null;
    }
}
