/*
 * Stand-in for Minecraft 1.8.9's RenderManager: the camera position and view, and the entity pass,
 * which keeps the entities it rendered and posts the name tag event for living ones.
 */
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

public class RenderManager {

    public double field_78730_l;
    public double field_78731_m;
    public double field_78728_n;
    public float field_78735_i;
    public float field_78732_j;
    public GameSettings field_78733_k;
    public final List<Entity> rendered = new ArrayList<Entity>();
    public final List<Entity> nameTags = new ArrayList<Entity>();

    public RenderManager(GameSettings options) {
        this.field_78733_k = options;
    }

    public boolean func_147939_a(Entity entity, double x, double y, double z, float entityYaw, float partialTicks, boolean hideDebugBox) {
        this.rendered.add(entity);
        if (entity instanceof EntityLivingBase
                && !MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Specials.Pre<EntityLivingBase>((EntityLivingBase) entity, x, y, z))) {
            this.nameTags.add(entity);
        }
        // Always true here; the game's method gives false for an entity with no renderer.
        return true;
    }

    /** The debug boxes (F3+B) are off. */
    public boolean func_178634_b() {
        return false;
    }
}
