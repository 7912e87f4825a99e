/*
 * Adds extra critical and enchantment-critical particle bursts after the player's own hit effects
 * have run. Each hook looks up the module registered as particle_multiplier. If that module is
 * present, of the expected type and enabled, the hook requests multiplier minus one further bursts
 * on the hit entity, so the total matches the multiplier.
 */
package com.melvalin.client.mixin;

import com.melvalin.client.MelvaLinClient;
import com.melvalin.client.module.Module;
import com.melvalin.client.module.impl.performance.ParticleMultiplierModule;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.util.EnumParticleTypes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Repeats vanilla critical particle spawns according to the Particle Multiplier count.
 */
@Mixin(EntityPlayerSP.class)
public class MixinEntityPlayerSP {

    /**
     * Runs at RETURN, so the vanilla burst has already been spawned; that is why the loop adds
     * only mult - 1.
     */
    @Inject(method = "onCriticalHit", at = @At("RETURN"), remap = true)
    private void melvalin$particleCrit(Entity entityHit, CallbackInfo ci) {
        if (MelvaLinClient.INSTANCE == null || MelvaLinClient.INSTANCE.getModuleManager() == null) {
            return;
        }
        Module mod = MelvaLinClient.INSTANCE.getModuleManager().get("particle_multiplier");
        if (!(mod instanceof ParticleMultiplierModule) || !mod.isEnabled()) {
            return;
        }
        int mult = ((ParticleMultiplierModule) mod).getMultiplier();
        // A multiplier of 3 gives two extra calls; 1 or less gives none, because the loop
        // condition fails at once.
        for (int i = 0; i < mult - 1; i++) {
            Minecraft.func_71410_x().field_71452_i.func_178926_a(entityHit, EnumParticleTypes.CRIT);
        }
    }

    @Inject(method = "onEnchantmentCritical", at = @At("RETURN"), remap = true)
    private void melvalin$particleEnchantCrit(Entity entityHit, CallbackInfo ci) {
        if (MelvaLinClient.INSTANCE == null || MelvaLinClient.INSTANCE.getModuleManager() == null) {
            return;
        }
        Module mod = MelvaLinClient.INSTANCE.getModuleManager().get("particle_multiplier");
        if (!(mod instanceof ParticleMultiplierModule) || !mod.isEnabled()) {
            return;
        }
        int mult = ((ParticleMultiplierModule) mod).getMultiplier();
        // Uses the same count rule as the crit hook, but with the magic crit particle type.
        for (int i = 0; i < mult - 1; i++) {
            Minecraft.func_71410_x().field_71452_i.func_178926_a(entityHit, EnumParticleTypes.CRIT_MAGIC);
        }
    }
}
