/*
 * Marks tab-list entries of tracked peers with a small logo. The getPlayerName hook prepends two
 * spaces for players the peer tracker flags, which reserves room in the name column. While the
 * list is drawn, every shadowed string draw is redirected, and text starting with those two spaces
 * gets the logo drawn at its position before the text itself. The padding string is therefore the
 * marker that links the two hooks.
 */
package com.melvalin.client.mixin;

import com.melvalin.client.network.MelvaLinPeerTracker;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiPlayerTabOverlay;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Tab list: small client badge for MelvaLin peers.
 */
@Mixin(GuiPlayerTabOverlay.class)
public class MixinGuiPlayerTabOverlay {

    private static final ResourceLocation LOGO = new ResourceLocation("highriseclient", "logo.png");
    private static final int BADGE_SIZE = 8;
    /** Leading spaces after vanilla {@code getPlayerName} for badge placement. */
    private static final String PADDING = "  ";

    @Inject(method = "getPlayerName", at = @At("RETURN"), cancellable = true)
    private void melvalin$adjustPlayerNameWidth(NetworkPlayerInfo networkPlayerInfoIn, CallbackInfoReturnable<String> cir) {
        // Entries without a profile keep the name vanilla returned.
        if (networkPlayerInfoIn == null || networkPlayerInfoIn.func_178845_a() == null) {
            return;
        }
        UUID uuid = networkPlayerInfoIn.func_178845_a().getId();
        if (MelvaLinPeerTracker.shouldShowBadge(uuid)) {
            // The prefix must equal PADDING exactly, because the render hook detects badges with
            // startsWith.
            cir.setReturnValue(PADDING + cir.getReturnValue());
        }
    }

    @Redirect(
            method = "renderPlayerlist",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/FontRenderer;drawStringWithShadow(Ljava/lang/String;FFI)I")
    )
    private int melvalin$drawTabBadge(FontRenderer fontRenderer, String text, float x, float y, int color) {
        // The badge is drawn at the text's origin, under the two leading spaces, and the full
        // padded text is still passed on to the font renderer.
        if (text != null && text.startsWith(PADDING)) {
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.func_179147_l();
            Minecraft.func_71410_x().func_110434_K().func_110577_a(LOGO);
            Gui.func_146110_a((int) x, (int) y, 0.0F, 0.0F, BADGE_SIZE, BADGE_SIZE, BADGE_SIZE, BADGE_SIZE);
        }
        // The font renderer call's return value becomes this redirected call's result.
        return fontRenderer.func_175063_a(text, x, y, color);
    }
}
