package com.melvalin.client.mixin;

import com.melvalin.client.MelvaLinClient;
import com.melvalin.client.module.Module;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemRenderer.class)
public abstract class MixinItemRenderer {

    @Shadow private float field_78454_c;
    @Shadow private float field_78451_d;
    @Shadow private Minecraft field_78455_a;

    @Shadow
    protected abstract void func_178096_b(float equipProgress, float swingProgress);

    @Shadow
    protected abstract void func_178103_d();

    /**
     * Runs just before vanilla calls its block transformations while an item is in use. Cancelling
     * skips the rest of the first-person item render, so the transformations here are the only
     * ones applied.
     */
    @Inject(method = "renderItemInFirstPerson", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/ItemRenderer;doBlockTransformations()V"), cancellable = true, remap = true)
    private void melvalin$oldBlockHit(float partialTicks, CallbackInfo ci) {
        if (MelvaLinClient.INSTANCE == null || MelvaLinClient.INSTANCE.getModuleManager() == null) {
            return;
        }
        Module mod = MelvaLinClient.INSTANCE.getModuleManager().get("old_visuals");
        // When the module is off, vanilla continues normally.
        if (mod == null || !mod.isEnabled()) {
            return;
        }

        // Equip progress is interpolated between the two shadowed values by partialTicks and then
        // inverted, so 1 means fully lowered.
        float equipProgress = 1.0F - (this.field_78451_d + (this.field_78454_c - this.field_78451_d) * partialTicks);
        AbstractClientPlayer player = this.field_78455_a.field_71439_g;
        float swingProgress = player.func_70678_g(partialTicks);

        // Passing the real swing progress here, instead of the value vanilla would pass, is what
        // makes swinging visible while blocking.
        this.func_178096_b(equipProgress, swingProgress);
        this.func_178103_d();

        // Cancelling here, after the transforms, is required; otherwise vanilla would apply its
        // own transform on top.
        ci.cancel();
    }
}
