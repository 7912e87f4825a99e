/*
 * Stand-in for FML 1.8.9's IMessageHandler: handles a message on the receiving side, with an
 * optional reply.
 */
package net.minecraftforge.fml.common.network.simpleimpl;

public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage> {

    REPLY onMessage(REQ message, MessageContext ctx);
}
