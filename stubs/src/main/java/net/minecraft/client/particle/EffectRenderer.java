/*
 * Stand-in for Minecraft 1.8.9's EffectRenderer: particle emitters are kept in a list, not drawn.
 */
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumParticleTypes;

public class EffectRenderer {

    public final List<EnumParticleTypes> emitters = new ArrayList<EnumParticleTypes>();

    public void func_178926_a(Entity entityIn, EnumParticleTypes particleTypes) {
        emitters.add(particleTypes);
    }
}
