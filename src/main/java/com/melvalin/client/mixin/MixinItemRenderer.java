package com.melvalin.client.mixin;

import com.melvalin.client.MelvaLinClient;
import com.melvalin.client.module.Module;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(ItemRenderer.class)
public abstract class MixinItemRenderer {

    @Shadow private Minecraft field_78455_a;

    @Shadow
    protected abstract void func_178096_b(float equipProgress, float swingProgress);

    /**
     * Stands for the first-person transform of vanilla's blocking branch, its third
     * transformFirstPersonItem call (none, eat/drink, block, bow, not in use). Vanilla's block
     * transformations, the item draw and the rest of the render follow as they are.
     */
    @Redirect(method = "renderItemInFirstPerson", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/ItemRenderer;transformFirstPersonItem(FF)V", ordinal = 2), remap = true)
    private void melvalin$oldBlockHit(ItemRenderer self, float equipProgress, float vanillaSwing, float partialTicks) {
        if (MelvaLinClient.INSTANCE == null || MelvaLinClient.INSTANCE.getModuleManager() == null) {
            this.func_178096_b(equipProgress, vanillaSwing);
            return;
        }
        Module mod = MelvaLinClient.INSTANCE.getModuleManager().get("old_visuals");
        // When the module is off, vanilla continues normally.
        if (mod == null || !mod.isEnabled()) {
            this.func_178096_b(equipProgress, vanillaSwing);
            return;
        }

        AbstractClientPlayer player = this.field_78455_a.field_71439_g;
        float swingProgress = player.func_70678_g(partialTicks);

        // Passing the real swing progress here, instead of the value vanilla would pass, is what
        // makes swinging visible while blocking.
        this.func_178096_b(equipProgress, swingProgress);
    }
}
