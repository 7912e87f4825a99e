/*
 * Stand-in for FML 1.8.9's SimpleNetworkWrapper, working in one process: a message is written to a
 * netty buffer with its discriminator, read back into a new instance and handed to the handler
 * registered for the receiving side. A reply goes back the same way.
 */
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.INetHandler;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {

    private final String channelName;
    private final Map<Class<?>, Integer> discriminators = new HashMap<Class<?>, Integer>();
    private final Map<Integer, Class<? extends IMessage>> types = new HashMap<Integer, Class<? extends IMessage>>();
    private final Map<Side, Map<Integer, IMessageHandler<IMessage, IMessage>>> handlers =
            new EnumMap<Side, Map<Integer, IMessageHandler<IMessage, IMessage>>>(Side.class);

    public SimpleNetworkWrapper(String channelName) {
        this.channelName = channelName;
        handlers.put(Side.CLIENT, new HashMap<Integer, IMessageHandler<IMessage, IMessage>>());
        handlers.put(Side.SERVER, new HashMap<Integer, IMessageHandler<IMessage, IMessage>>());
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handlerClass, Class<REQ> messageType, int discriminator, Side side) {
        try {
            handlers.get(side).put(discriminator, (IMessageHandler<IMessage, IMessage>) handlerClass.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create handler " + handlerClass.getName(), e);
        }
        discriminators.put(messageType, discriminator);
        types.put(discriminator, messageType);
    }

    /** From this process's client to the server end of its connection; dropped when not connected. */
    public void sendToServer(IMessage message) {
        NetHandlerPlayClient client = Minecraft.func_71410_x().func_147114_u();
        if (client == null || client.serverEnd == null) {
            return;
        }
        deliver(message, client.serverEnd, Side.SERVER);
    }

    /**
     * To one player's client. Only this process's own client is there to receive it; a message to
     * another player's client is written and dropped.
     */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        NetHandlerPlayClient client = player.field_71135_a == null ? null : player.field_71135_a.clientEnd;
        if (client == null || client != Minecraft.func_71410_x().func_147114_u()) {
            encode(message);
            return;
        }
        deliver(message, client, Side.CLIENT);
    }

    private ByteBuf encode(IMessage message) {
        Integer discriminator = discriminators.get(message.getClass());
        if (discriminator == null) {
            throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on " + channelName);
        }
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminator);
        message.toBytes(buf);
        return buf;
    }

    private void deliver(IMessage message, INetHandler receiver, Side side) {
        ByteBuf buf = encode(message);
        int discriminator = buf.readByte();
        IMessage decoded;
        try {
            decoded = types.get(discriminator).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        decoded.fromBytes(buf);
        IMessageHandler<IMessage, IMessage> handler = handlers.get(side).get(discriminator);
        if (handler == null) {
            return;
        }
        // The handler runs at once on the sending thread; in FML it runs later, on the receiving
        // side's network thread.
        IMessage reply = handler.onMessage(decoded, new MessageContext(receiver, side));
        if (reply != null) {
            if (side == Side.SERVER) {
                sendTo(reply, ((NetHandlerPlayServer) receiver).field_147369_b);
            } else {
                sendToServer(reply);
            }
        }
    }
}
