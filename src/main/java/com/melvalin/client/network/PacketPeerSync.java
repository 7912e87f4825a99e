/*
 * Carries a list of UUIDs from server to client, encoded as a count followed by two longs per
 * UUID. Its Handler replaces the client's peer set with the decoded list. The no-argument
 * constructor leaves the list null until fromBytes fills it, and the list-taking constructor is
 * used for sending.
 */
package com.melvalin.client.network;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/** Server → clients: full set of player UUIDs that advertised the mod on this server. */
public class PacketPeerSync implements IMessage {

    private List<UUID> uuids;

    public PacketPeerSync() {}

    /**
     * Stores the given list as is; MelvaLinServerPeers passes a freshly built ArrayList each time.
     */
    public PacketPeerSync(List<UUID> uuids) {
        this.uuids = uuids;
    }

    List<UUID> getUuids() {
        return uuids;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Wire format is a 4-byte count n followed by 16 bytes per UUID, so three peers take 4 +
        // 3*16 = 52 bytes.
        int n = buf.readInt();
        uuids = new ArrayList<UUID>(n);
        for (int i = 0; i < n; i++) {
            // The most significant bits are read first, matching the order in which toBytes writes
            // them.
            uuids.add(new UUID(buf.readLong(), buf.readLong()));
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // uuids must be non-null here, or size() throws; only the list-taking constructor sets it
        // before sending.
        buf.writeInt(uuids.size());
        for (UUID u : uuids) {
            buf.writeLong(u.getMostSignificantBits());
            buf.writeLong(u.getLeastSignificantBits());
        }
    }

    public static class Handler implements IMessageHandler<PacketPeerSync, IMessage> {
        @Override
        public IMessage onMessage(final PacketPeerSync message, MessageContext ctx) {
            // The replacement is scheduled through func_152344_a rather than done inline, and
            // replaceAll clears before refilling, so each sync fully overwrites the previous one.
            Minecraft.func_71410_x().func_152344_a(new Runnable() {
                @Override
                public void run() {
                    List<UUID> list = message.getUuids();
                    // A null list is ignored, leaving the current peer set unchanged.
                    if (list != null) {
                        MelvaLinPeerTracker.replaceAll(list);
                    }
                }
            });
            return null;
        }
    }
}
