/*
 * Stand-in for FML 1.8.9's FMLNetworkEvent: the client's connection to a server closing.
 */
package net.minecraftforge.fml.common.network;

import net.minecraftforge.fml.common.eventhandler.Event;

public class FMLNetworkEvent extends Event {

    public static class ClientDisconnectionFromServerEvent extends FMLNetworkEvent {
    }
}
