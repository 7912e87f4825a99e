/*
 * Draws a 128-unit logo texture from the highriseclient resource domain near the lower-left corner
 * of the pause menu, after vanilla has finished drawing the screen. It uses a 0.5 scale and alpha
 * blending with the GL11 source-alpha factors.
 */
package com.melvalin.client.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws MelvaLinClient logo in the pause menu.
 */
@Mixin(GuiIngameMenu.class)
public class MixinGuiIngameMenu extends GuiScreen {

    @Inject(method = "drawScreen", at = @At("RETURN"), remap = true)
    private void melvalin$drawLogoInPauseMenu(int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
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
        // The position is divided by scale because the drawing is scaled afterwards: x = 10 / 0.5
        // = 20 scaled units lands 10 px from the left. On a 240-px-high screen, y = (240 - 64 -
        // 10) / 0.5 = 332, so the image's bottom edge sits at (332 + 128) * 0.5 = 230, which is 10
        // px above the bottom.
        int x = (int) (10.0F / scale);
        int y = (int) ((this.field_146295_m - (height * scale) - 10.0F) / scale);
        Gui.func_146110_a(x, y, 0.0F, 0.0F, width, height, width, height);
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }
}
