/*
 * Cancels the vanilla cloud rendering call before it does any work whenever the performance hooks
 * report that the cloud pass should be skipped. The check runs on every call for each pass, so the
 * setting can change between frames.
 */
package com.melvalin.client.mixin;

import com.melvalin.client.core.PerformanceHooks;

import net.minecraft.client.renderer.RenderGlobal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Optional: skip the vanilla cloud pass when {@link PerformanceHooks} asks for it.
 */
@Mixin(RenderGlobal.class)
public class MixinRenderGlobal {

    @Inject(method = "renderClouds(FI)V", at = @At("HEAD"), cancellable = true, remap = true)
    private void melvalin$fastClouds(float partialTicks, int pass, CallbackInfo ci) {
        if (PerformanceHooks.shouldSkipExpensiveCloudPass()) {
            ci.cancel();
        }
    }
}
