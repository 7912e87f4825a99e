package com.melvalin.client.network;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

/** Client → server: "I have High Rise Client installed." */
public class PacketAnnounce implements IMessage {

    /**
     * Has no payload: the packet's arrival is the whole message.
     */
    @Override
    public void fromBytes(ByteBuf buf) {}

    @Override
    public void toBytes(ByteBuf buf) {}
}
