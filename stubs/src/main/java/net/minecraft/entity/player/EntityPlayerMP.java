/*
 * Stand-in for Minecraft 1.8.9's EntityPlayerMP: a player on the server, with its server and
 * connection.
 */
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {

    public final MinecraftServer field_71133_b;
    public NetHandlerPlayServer field_71135_a;

    public EntityPlayerMP(MinecraftServer server, World worldIn, GameProfile profile) {
        super(worldIn, profile);
        this.field_71133_b = server;
    }
}
