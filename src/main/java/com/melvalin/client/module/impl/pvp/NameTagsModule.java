/*
 * Each 3D pass, onRender3D finds field_71439_g in the world's player list, interpolates its
 * position and hands it to renderCustomNameTag. That method builds a transform that turns with the
 * render manager's angles, then draws a background quad, an optional logo, and the text in two
 * passes, and finally restores render state. The Forge handler cancels the stock tag for that same
 * player, so only this one shows.
 */
package com.melvalin.client.module.impl.pvp;

import com.melvalin.client.module.Module;
import com.melvalin.client.module.ModuleCategory;
import com.melvalin.client.network.MelvaLinPeerTracker;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.opengl.GL11;

/**
 * Nametags module -- replaces the local player's vanilla nametag with a custom one.
 *
 * Layout:  [Logo  Player Name  X HP]
 *
 * The Logo is only shown when MelvaLinPeerTracker says to show a badge for the player.
 */
public class NameTagsModule extends Module {

    public NameTagsModule() {
        super("nametags",       "NameTags",        ModuleCategory.PVP);

        // Registered once in the constructor, so onRenderLivingSpecialsPre gets events whether or
        // not the module is enabled; the handler checks isEnabled itself.
        MinecraftForge.EVENT_BUS.register(this);
    }

    // -- Cancel vanilla nametag for the local player --

    @SubscribeEvent
    public void onRenderLivingSpecialsPre(RenderLivingEvent.Specials.Pre<?> event) {
        if (isEnabled() && event.entity instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) event.entity;

            // Only field_71439_g's own tag is cancelled; every other player keeps the stock one.
            if (player == Minecraft.func_71410_x().field_71439_g) {
                event.setCanceled(true);
            }
        }
    }

    // -- Render our custom nametag --

    @Override
    public void onRender3D(float partialTicks) {
        Minecraft mc = Minecraft.func_71410_x();
        // Nothing is drawn until both the player and the world exist.
        if (mc.field_71439_g == null || mc.field_71441_e == null) return;

        RenderManager renderManager = mc.func_175598_ae();
        // field_78733_k is checked here because the drawing below depends on the render manager
        // being ready.
        if (renderManager == null || renderManager.field_78733_k == null) return;

        for (EntityPlayer player : mc.field_71441_e.field_73010_i) {
            // Every entry is skipped except the one that is field_71439_g itself, and that one
            // must also pass func_70089_S.
            if (player != mc.field_71439_g) continue;
            if (!player.func_70089_S()) continue;

            // Blends the previous and current stored position by partialTicks (0.5 lands midway)
            // and subtracts the render manager's offset, giving coordinates relative to it.
            double x = player.field_70142_S + (player.field_70165_t - player.field_70142_S) * partialTicks - renderManager.field_78730_l;
            double y = player.field_70137_T + (player.field_70163_u - player.field_70137_T) * partialTicks - renderManager.field_78731_m;
            double z = player.field_70136_U + (player.field_70161_v - player.field_70136_U) * partialTicks - renderManager.field_78728_n;

            renderCustomNameTag(player, x, y, z, renderManager);
        }
    }

    private void renderCustomNameTag(EntityPlayer player, double x, double y, double z, RenderManager renderManager) {
        Minecraft mc = Minecraft.func_71410_x();
        FontRenderer fontRenderer = mc.field_71466_p;

        float distance = mc.field_71439_g.func_70032_d(player);
        // Grows with distance, with a floor: 12 blocks gives 2 × 0.02666667 ≈ 0.0533, and anything
        // under 6 blocks uses 0.02666667. Called from onRender3D, the player here is field_71439_g
        // itself, so the distance is zero and the floor applies.
        float scale = (distance / 6.0f) * 0.02666667f;
        if (scale < 0.02666667f) scale = 0.02666667f;

        // Build the text string
        String name  = player.func_145748_c_().func_150254_d();
        // Rounded up, so 7.2 shows as " 8 HP".
        int health = (int) Math.ceil(player.func_110143_aJ());
        String healthText = " " + health + " HP";
        // The section sign followed by c is the game's formatting code that colours the health
        // part red.
        String text = name + "\u00a7c" + healthText;

        GlStateManager.func_179094_E();
        // Lifts the tag by field_70131_O plus 0.5, and by 0.25 less when func_70093_af returns
        // true.
        GlStateManager.func_179109_b((float) x, (float) y + player.field_70131_O + 0.5f - (player.func_70093_af() ? 0.25f : 0.0f), (float) z);
        GL11.glNormal3f(0.0f, 1.0f, 0.0f);
        // The two rotations use the render manager's angles so the tag turns with the view.
        GlStateManager.func_179114_b(-renderManager.field_78735_i, 0.0f, 1.0f, 0.0f);
        GlStateManager.func_179114_b(renderManager.field_78732_j, 1.0f, 0.0f, 0.0f);
        // Negative x and y factors mirror both axes, and the factor shrinks text pixels to world
        // size.
        GlStateManager.func_179152_a(-scale, -scale, scale);
        GlStateManager.func_179140_f();
        GlStateManager.func_179132_a(false);
        GlStateManager.func_179097_i();
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);

        Tessellator tessellator = Tessellator.func_178181_a();
        WorldRenderer worldrenderer = tessellator.func_178180_c();

        // Half the text width, so the text runs from -width to about width around the origin;
        // integer division drops the odd pixel.
        int width = fontRenderer.func_78256_a(text) / 2;

        // Whether the logo badge is shown for this player
        boolean badge = MelvaLinPeerTracker.shouldShowBadge(player);

        // Badge: 8x8 icon with a 2px gap between badge and name
        final int BADGE_PX = 8;
        final int GAP_PX   = 2;
        // 8 + 2 = 10 units of extra room on the left when the badge shows, otherwise none.
        final int BADGE_PAD_LEFT = badge ? BADGE_PX + GAP_PX : 0;

        // -- Background quad (includes space for badge on the left) --
        GlStateManager.func_179090_x();

        // func_179090_x before and func_179098_w after bracket this quad; the logo and text that
        // follow come after func_179098_w.
        worldrenderer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
        // Extend left edge to accommodate the badge
        worldrenderer.func_181662_b(-width - 1 - BADGE_PAD_LEFT, -1.0, 0.0).func_181666_a(0.0f, 0.0f, 0.0f, 0.4f).func_181675_d();
        // Spans x from -width - 1 - BADGE_PAD_LEFT to width + 1 and y from -1 to 8; for width 30
        // with the badge that is -41 to 31.
        worldrenderer.func_181662_b(-width - 1 - BADGE_PAD_LEFT, 8.0,  0.0).func_181666_a(0.0f, 0.0f, 0.0f, 0.4f).func_181675_d();
        worldrenderer.func_181662_b(width + 1,     8.0,  0.0).func_181666_a(0.0f, 0.0f, 0.0f, 0.4f).func_181675_d();
        worldrenderer.func_181662_b(width + 1,     -1.0, 0.0).func_181666_a(0.0f, 0.0f, 0.0f, 0.4f).func_181675_d();
        tessellator.func_78381_a();

        GlStateManager.func_179098_w();

        // -- Logo badge --
        if (badge) {
            // Reset to opaque white so the logo image is drawn with its own colours.
            GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
            mc.func_110434_K().func_110577_a(new ResourceLocation("highriseclient", "logo.png"));

            // For width 30 this spans x -39 to -31 and y 0 to 8, inside the background that starts
            // at -41, with the text starting at -30.
            double left   = -width - BADGE_PAD_LEFT + 1;
            double top    = 0.0;
            double bottom = 8.0;
            double right  = left + BADGE_PX;

            worldrenderer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
            // The corners go bottom-left, bottom-right, top-right, top-left, each paired with
            // (0,1), (1,1), (1,0), (0,0) so the whole image covers the square.
            worldrenderer.func_181662_b(left,  bottom, 0).func_181673_a(0, 1).func_181675_d();
            worldrenderer.func_181662_b(right, bottom, 0).func_181673_a(1, 1).func_181675_d();
            worldrenderer.func_181662_b(right, top,    0).func_181673_a(1, 0).func_181675_d();
            worldrenderer.func_181662_b(left,  top,    0).func_181673_a(0, 0).func_181675_d();
            tessellator.func_78381_a();
        }

        // -- Name text --
        fontRenderer.func_78276_b(text, -width, 0, 0x20FFFFFF);
        // The text is drawn twice: once with colour 0x20FFFFFF (alpha 0x20 of 0xFF) before
        // func_179126_j and func_179132_a(true), and once fully opaque after them, so the two
        // passes run under different state.
        GlStateManager.func_179126_j();
        GlStateManager.func_179132_a(true);
        fontRenderer.func_78276_b(text, -width, 0, 0xFFFFFFFF);

        // These calls undo the setup above, and func_179121_F closes what func_179094_E opened;
        // both must stay paired or later rendering inherits this transform.
        GlStateManager.func_179145_e();
        GlStateManager.func_179084_k();
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        GlStateManager.func_179121_F();
    }
}
