/*
 * Hooks the world renderer to drop fog, swap in a freelook camera, scale the field of view for
 * zoom and suppress the hurt-camera shake. Fog and no-hurt-cam cancel the vanilla method before it
 * runs. Freelook brackets orientCamera with an override at its start and a restore at its end, so
 * the view entity's rotation is changed only while the camera is being oriented. Module lookups
 * use string ids and return early while the client or its module manager is not yet set up.
 */
package com.melvalin.client.mixin;

import com.melvalin.client.MelvaLinClient;
import com.melvalin.client.core.PerformanceHooks;
import com.melvalin.client.module.Module;
import com.melvalin.client.module.impl.pvp.FreelookModule;
import com.melvalin.client.module.impl.pvp.ZoomModule;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EntityRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Fog disable, freelook camera, zoom FOV and no-hurt-cam hooks.
 */
@Mixin(EntityRenderer.class)
public class MixinEntityRenderer {

    @Inject(method = "setupFog(IF)V", at = @At("HEAD"), cancellable = true, remap = true)
    private void melvalin$cancelFog(int startCoords, float partialTicks, CallbackInfo ci) {
        // Cancelling at HEAD skips all vanilla fog setup for this call.
        if (PerformanceHooks.shouldDisableFog()) {
            ci.cancel();
        }
    }

    /**
     * Applies the freelook rotation to the view entity for the duration of {@code orientCamera}.
     */
    @Inject(method = "orientCamera", at = @At("HEAD"), remap = true)
    private void melvalin$freelookHead(float partialTicks, CallbackInfo ci) {
        FreelookModule.overrideCamera(Minecraft.func_71410_x().func_175606_aa());
    }

    @Inject(method = "orientCamera", at = @At("RETURN"), remap = true)
    private void melvalin$freelookReturn(float partialTicks, CallbackInfo ci) {
        // Pairs with the HEAD hook, so the override is undone once orientCamera returns.
        FreelookModule.restoreCamera(Minecraft.func_71410_x().func_175606_aa());
    }

    @Inject(method = "getFOVModifier(FZ)F", at = @At("RETURN"), cancellable = true, remap = true)
    private void melvalin$zoomFov(float partialTicks, boolean useFOVSetting, CallbackInfoReturnable<Float> cir) {
        if (MelvaLinClient.INSTANCE == null || MelvaLinClient.INSTANCE.getModuleManager() == null) {
            return;
        }
        Module mod = MelvaLinClient.INSTANCE.getModuleManager().get("zoom");
        if (!(mod instanceof ZoomModule)) {
            return;
        }
        // The enabled flag is not consulted here; the multiplier value alone decides.
        float mult = ((ZoomModule) mod).getZoomMultiplier();
        if (mult != 1.0f) {
            // Divides the computed FOV, so 70 with a multiplier of 4 becomes 17.5; a multiplier of
            // exactly 1 leaves vanilla's value untouched.
            cir.setReturnValue(cir.getReturnValue() / mult);
        }
    }

    @Inject(method = "hurtCameraEffect", at = @At("HEAD"), cancellable = true, remap = true)
    private void melvalin$noHurtCam(float partialTicks, CallbackInfo ci) {
        if (MelvaLinClient.INSTANCE == null || MelvaLinClient.INSTANCE.getModuleManager() == null) {
            return;
        }
        Module mod = MelvaLinClient.INSTANCE.getModuleManager().get("no_hurt_cam");
        // Any module registered under this id, of any type, cancels the shake while it is enabled.
        if (mod != null && mod.isEnabled()) {
            ci.cancel();
        }
    }
}
