/*
 * Replaces the time returned by getWorldTime with the time changer's value whenever that module
 * reports itself active. The check runs at the start of every call, so any code that reads world
 * time through this method sees the override.
 */
package com.melvalin.client.mixin;

import com.melvalin.client.module.impl.performance.TimeChangerModule;

import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Overrides {@link World#getWorldTime()} when {@link TimeChangerModule} is active.
 */
@Mixin(World.class)
public class MixinWorld {

    @Inject(method = "getWorldTime()J", at = @At("HEAD"), cancellable = true, remap = true)
    private void melvalin$overrideTime(CallbackInfoReturnable<Long> cir) {
        if (TimeChangerModule.isMixinActive()) {
            // Setting the return value at HEAD skips the vanilla body, so the world's real time is
            // not read.
            cir.setReturnValue(TimeChangerModule.getOverrideTimeTicks());
        }
    }
}
