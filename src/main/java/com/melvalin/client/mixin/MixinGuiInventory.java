/*
 * Draws the same 128-unit logo texture near the lower-left corner of the survival inventory
 * screen, after vanilla has drawn it. It uses a 0.5 scale and alpha blending with the GL11
 * source-alpha factors. The coordinate arithmetic is identical to the pause-menu hook.
 */
package com.melvalin.client.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.inventory.Container;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws the MelvaLin logo in the survival inventory.
 */
@Mixin(GuiInventory.class)
public abstract class MixinGuiInventory extends GuiContainer {

    /**
     * Present only because GuiContainer has no no-argument constructor; a mixin class is merged
     * into its target, so this constructor does not build instances.
     */
    public MixinGuiInventory(Container inventorySlotsIn) {
        super(inventorySlotsIn);
    }

    @Inject(method = "drawScreen", at = @At("RETURN"), remap = true)
    private void melvalin$drawLogo(int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
        ResourceLocation logo = new ResourceLocation("highriseclient", "logo.png");
        Minecraft.func_71410_x().func_110434_K().func_110577_a(logo);
        GlStateManager.func_179094_E();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        float scale = 0.5F;
        int width = 128;
        int height = 128;
        GlStateManager.func_179152_a(scale, scale, 1.0F);
        int x = (int) (10.0F / scale);
        // Divided by scale because the draw is scaled by 0.5. For a screen 300 px high, y = (300 -
        // 64 - 10) / 0.5 = 452, and the scaled bottom edge falls at (452 + 128) * 0.5 = 290, 10 px
        // above the bottom.
        int y = (int) ((this.field_146295_m - (height * scale) - 10.0F) / scale);
        Gui.func_146110_a(x, y, 0.0F, 0.0F, width, height, width, height);
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }
}
