/*
 * Stand-in for Minecraft 1.8.9's EntityRenderer: the camera, field of view, fog and hurt shake of
 * the world pass, kept as numbers instead of GL state.
 */
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;

public class EntityRenderer {

    private final Minecraft field_78531_r;
    /** The view angles the last orientCamera turned the camera to. */
    public float cameraYaw;
    public float cameraPitch;
    /** The roll the last hurt shake applied, 0 when none. */
    public float hurtRoll;

    public EntityRenderer(Minecraft mcIn) {
        this.field_78531_r = mcIn;
    }

    public void func_78468_a(int startCoords, float partialTicks) {
    }

    public void func_78467_g(float partialTicks) {
        Entity entity = this.field_78531_r.func_175606_aa();
        this.cameraYaw = entity.field_70126_B + (entity.field_70177_z - entity.field_70126_B) * partialTicks;
        this.cameraPitch = entity.field_70127_C + (entity.field_70125_A - entity.field_70127_C) * partialTicks;
        GlStateManager.func_179114_b(this.cameraPitch, 1.0F, 0.0F, 0.0F);
        GlStateManager.func_179114_b(this.cameraYaw + 180.0F, 0.0F, 1.0F, 0.0F);
    }

    public float func_78481_a(float partialTicks, boolean useFOVSetting) {
        return useFOVSetting ? this.field_78531_r.field_71474_y.field_74334_X : 70.0F;
    }

    public void func_78482_e(float partialTicks) {
        this.hurtRoll = 0.0F;
        Entity entity = this.field_78531_r.func_175606_aa();
        if (entity instanceof EntityLivingBase && ((EntityLivingBase) entity).field_70737_aN > 0) {
            float f = ((EntityLivingBase) entity).field_70737_aN - partialTicks;
            this.hurtRoll = (float) Math.sin(f * f * f * f * Math.PI / 100.0) * 14.0F;
            GlStateManager.func_179114_b(-this.hurtRoll, 0.0F, 0.0F, 1.0F);
        }
    }
}
