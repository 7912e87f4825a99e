/*
 * Stand-in for Minecraft 1.8.9's ItemRenderer: the first-person hand. While an item is in use it
 * transforms for that use, else for the swing; then the held item is drawn and the matrix popped.
 * Transforms, the draw and the pop are recorded in order instead of being GL state.
 */
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;

public class ItemRenderer {

    private final Minecraft field_78455_a;
    private float field_78454_c;
    private float field_78451_d;
    /** What the last render did, in order: "firstPerson <swing>", "block", "item", "pop". */
    public final List<String> steps = new ArrayList<String>();

    public ItemRenderer(Minecraft mcIn) {
        this.field_78455_a = mcIn;
    }

    public void func_78440_a(float partialTicks) {
        this.steps.clear();
        float f = 1.0F - (this.field_78451_d + (this.field_78454_c - this.field_78451_d) * partialTicks);
        AbstractClientPlayer player = this.field_78455_a.field_71439_g;
        float swing = player.func_70678_g(partialTicks);
        if (player.itemInUseAction != null) {
            // Unlike the game, eating, drinking and the bow add no transform of their own here;
            // only blocking does.
            switch (player.itemInUseAction) {
                case NONE:
                    this.func_178096_b(f, 0.0F);
                    break;
                case EAT:
                case DRINK:
                    this.func_178096_b(f, 0.0F);
                    break;
                case BLOCK:
                    this.func_178096_b(f, 0.0F);
                    this.func_178103_d();
                    break;
                case BOW:
                    this.func_178096_b(f, 0.0F);
                    break;
            }
        } else {
            this.func_178096_b(f, swing);
        }
        this.steps.add("item");
        GlStateManager.func_179121_F();
        this.steps.add("pop");
    }

    private void func_178096_b(float equipProgress, float swingProgress) {
        this.steps.add("firstPerson " + swingProgress);
        GlStateManager.func_179109_b(0.56F, -0.52F + equipProgress * -0.6F, -0.72F);
    }

    private void func_178103_d() {
        this.steps.add("block");
        GlStateManager.func_179109_b(-0.5F, 0.2F, 0.0F);
    }
}
