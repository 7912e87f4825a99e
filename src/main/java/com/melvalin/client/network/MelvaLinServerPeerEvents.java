/*
 * Login and logout hooks for the server's peer registry. A joining player receives the current
 * peer list, and a leaving player is removed from it, which triggers a broadcast only if they had
 * announced.
 */
package com.melvalin.client.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class MelvaLinServerPeerEvents {

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Returns when the player's world reports field_72995_K as true, so only the side where
        // that flag is false touches the registry.
        if (event.player.field_70170_p.field_72995_K) {
            return;
        }
        if (event.player instanceof EntityPlayerMP) {
            MelvaLinServerPeers.sendFullListTo((EntityPlayerMP) event.player);
        }
    }

    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.player.field_70170_p.field_72995_K) {
            return;
        }
        if (event.player instanceof EntityPlayerMP) {
            MelvaLinServerPeers.removePlayer((EntityPlayerMP) event.player);
        }
    }
}
