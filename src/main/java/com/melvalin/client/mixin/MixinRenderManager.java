/*
 * Adds two render-manager hooks. One stops an entity from being drawn when the culling module says
 * it should be culled. The other forces the debug bounding box query to report true while the
 * module registered as hitboxes is enabled.
 */
package com.melvalin.client.mixin;

import com.melvalin.client.MelvaLinClient;
import com.melvalin.client.module.Module;
import com.melvalin.client.module.impl.performance.EntityCullingModule;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Entity culling and hitbox override (debug bounding boxes).
 */
@Mixin(RenderManager.class)
public class MixinRenderManager {

    @Inject(method = "doRenderEntity(Lnet/minecraft/entity/Entity;DDDFFZ)Z", at = @At("HEAD"), cancellable = true, remap = true)
    private void melvalin$entityCulling(Entity entityIn, double x, double y, double z, float entityYaw, float partialTicks, boolean renderNameTag, CallbackInfoReturnable<Boolean> cir) {
        if (EntityCullingModule.shouldCull(entityIn)) {
            // Setting the return value at HEAD skips the whole vanilla draw for that entity and
            // reports false to the caller.
            cir.setReturnValue(Boolean.FALSE);
        }
    }

    /**
     * Forces debug bounding boxes on while the hitboxes module is enabled.
     */
    @Inject(method = "isDebugBoundingBox", at = @At("HEAD"), cancellable = true, remap = true)
    private void melvalin$isDebugBoundingBox(CallbackInfoReturnable<Boolean> cir) {
        if (MelvaLinClient.INSTANCE == null || MelvaLinClient.INSTANCE.getModuleManager() == null) {
            return;
        }
        Module mod = MelvaLinClient.INSTANCE.getModuleManager().get("hitboxes");
        // When the module is off or missing, nothing is set and vanilla's own value is returned.
        if (mod != null && mod.isEnabled()) {
            cir.setReturnValue(Boolean.TRUE);
        }
    }
}
