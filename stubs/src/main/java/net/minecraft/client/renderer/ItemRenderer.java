/*
 * Stand-in for Minecraft 1.8.9's ItemRenderer: the first-person hand; while the player blocks it
 * transforms for the block pose. The transforms are kept as numbers instead of GL state.
 */
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;

public class ItemRenderer {

    private final Minecraft field_78455_a;
    private float field_78454_c;
    private float field_78451_d;
    /** The swing the last transform used, and how many block transforms ran. */
    public float lastSwingProgress = -1.0F;
    public int blockTransforms;

    public ItemRenderer(Minecraft mcIn) {
        this.field_78455_a = mcIn;
    }

    public void func_78440_a(float partialTicks) {
        float f = 1.0F - (this.field_78451_d + (this.field_78454_c - this.field_78451_d) * partialTicks);
        if (this.field_78455_a.field_71439_g != null && this.field_78455_a.field_71439_g.blocking) {
            this.func_178096_b(f, 0.0F);
            this.func_178103_d();
        }
    }

    private void func_178096_b(float equipProgress, float swingProgress) {
        this.lastSwingProgress = swingProgress;
        GlStateManager.func_179109_b(0.56F, -0.52F + equipProgress * -0.6F, -0.72F);
    }

    private void func_178103_d() {
        this.blockTransforms++;
        GlStateManager.func_179109_b(-0.5F, 0.2F, 0.0F);
    }
}
