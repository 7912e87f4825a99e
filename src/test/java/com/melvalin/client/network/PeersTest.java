/*
 * Runs the mod's server half and a client in one process to test how peer announcements spread. A
 * remote player's announce is fed straight to the server handler, and the local client announces
 * on its own tick after login. The server's peer set and the client tracker are then compared by
 * reading their private static PEERS fields through reflection. Server ticks and client ticks are
 * called by hand, so their order decides what each side has seen at each check.
 */
package com.melvalin.client.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvalin.client.MelvaLinClient;
import com.melvalin.client.TestClient;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PeersTest {

    /**
     * A per-test rule, so each test gets a fresh folder holding both the client's files and the
     * server config.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * One server per test instance; every login and logout in the test goes through its player
     * list.
     */
    private final MinecraftServer server = new MinecraftServer();

    @Test
    public void announceSyncLeaveAndReconnect() throws Exception {
        File dir = tmp.getRoot();
        TestClient.start(dir);
        Minecraft mc = Minecraft.func_71410_x();
        // The mod's server half, as a dedicated server starts it.
        new MelvaLinClient().preInit(new FMLPreInitializationEvent(Side.SERVER, new File(dir, "server.cfg")));

        // Alex's client is elsewhere: his announce is fed to the mod's handler.
        EntityPlayerMP alex = login(UUID.randomUUID(), null);
        announce(alex);
        server.tick();
        // The local player logs in with the UUID of the player that joinWorld creates and with the
        // client's own connection, so server messages reach this client. Alex passes null because
        // he has no client here.
        EntityPlayerMP me = login(TestClient.joinWorld(mc).func_110124_au(), mc.func_147114_u());
        mc.runTick(); // the list sent at login arrives; the tick announces
        assertTrue(MelvaLinPeerTracker.shouldShowBadge(alex.func_110124_au()));
        // This server tick handles the local client's announce, and the next client tick receives
        // the result, after which both sides hold both ids.
        server.tick();
        mc.runTick();
        assertEquals(ids(alex, me), peers(MelvaLinServerPeers.class));
        assertEquals(ids(alex, me), peers(MelvaLinPeerTracker.class));

        // A repeated announce sends nothing.
        MelvaLinPeerTracker.clear();
        announce(me);
        server.tick();
        mc.runTick();
        assertEquals(ids(alex, me), peers(MelvaLinServerPeers.class));
        assertEquals(ids(), peers(MelvaLinPeerTracker.class));

        // Alex leaves: dropped, and the others are told.
        server.func_71203_ab().playerLoggedOut(alex);
        // One client tick after the logout is enough for both sides to drop Alex; no server tick
        // is needed in between.
        mc.runTick();
        assertEquals(ids(me), peers(MelvaLinServerPeers.class));
        assertEquals(ids(me), peers(MelvaLinPeerTracker.class));

        // A disconnect clears the list; the next connection announces again.
        MinecraftForge.EVENT_BUS.post(new FMLNetworkEvent.ClientDisconnectionFromServerEvent());
        assertEquals(ids(), peers(MelvaLinPeerTracker.class));
        // The old player is logged out on the server before the new login, so the server set ends
        // with only the new id.
        server.func_71203_ab().playerLoggedOut(me);
        EntityPlayerMP again = login(TestClient.joinWorld(mc).func_110124_au(), mc.func_147114_u());
        // The client tick announces the new connection and the server tick after it records it, so
        // the order of these two calls matters for the final check.
        mc.runTick();
        server.tick();
        assertEquals(ids(again), peers(MelvaLinServerPeers.class));
    }

    private EntityPlayerMP login(UUID id, NetHandlerPlayClient clientEnd) {
        EntityPlayerMP p = new EntityPlayerMP(server, new World(false), new GameProfile(id, "P"));
        server.func_71203_ab().initializeConnectionToPlayer(p, clientEnd);
        return p;
    }

    private static void announce(EntityPlayerMP p) {
        // Calls the handler directly, with the player's connection in a server-side message
        // context, as if the packet had arrived from that player.
        new PacketAnnounceHandler().onMessage(new PacketAnnounce(), new MessageContext(p.field_71135_a, Side.SERVER));
    }

    /**
     * Builds a set of the players' UUIDs so comparisons ignore order; with no players it gives an
     * empty set.
     */
    private static Set<UUID> ids(EntityPlayerMP... players) {
        Set<UUID> s = new HashSet<UUID>();
        for (EntityPlayerMP p : players) {
            s.add(p.func_110124_au());
        }
        return s;
    }

    @SuppressWarnings("unchecked")
    private static Set<UUID> peers(Class<?> owner) throws Exception {
        // PEERS must be declared on the given class itself, since getDeclaredField does not search
        // superclasses; f.get(null) reads it as a static field.
        Field f = owner.getDeclaredField("PEERS");
        f.setAccessible(true);
        return (Set<UUID>) f.get(null);
    }
}
