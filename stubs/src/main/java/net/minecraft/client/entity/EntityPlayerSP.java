/*
 * Stand-in for Minecraft 1.8.9's EntityPlayerSP: the local player, with its connection and the
 * critical-hit effects.
 */
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.Entity;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.World;

public class EntityPlayerSP extends AbstractClientPlayer {

    public final NetHandlerPlayClient field_71174_a;
    protected Minecraft field_71159_c;

    public EntityPlayerSP(Minecraft mcIn, World worldIn, NetHandlerPlayClient netHandler, GameProfile profile) {
        super(worldIn, profile);
        this.field_71159_c = mcIn;
        this.field_71174_a = netHandler;
    }

    public void func_71009_b(Entity entityHit) {
        this.field_71159_c.field_71452_i.func_178926_a(entityHit, EnumParticleTypes.CRIT);
    }

    public void func_71047_c(Entity entityHit) {
        this.field_71159_c.field_71452_i.func_178926_a(entityHit, EnumParticleTypes.CRIT_MAGIC);
    }
}
