/*
 * Stand-in for Forge 1.8.9's RenderLivingEvent, with the Specials (name tag) pass.
 */
package net.minecraftforge.client.event;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

public abstract class RenderLivingEvent<T extends EntityLivingBase> extends Event {

    public final EntityLivingBase entity;
    public final double x;
    public final double y;
    public final double z;

    /**
     * Takes no renderer, unlike Forge, whose event also carries the entity's RendererLivingEntity.
     */
    public RenderLivingEvent(EntityLivingBase entity, double x, double y, double z) {
        this.entity = entity;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public abstract static class Specials<T extends EntityLivingBase> extends RenderLivingEvent<T> {

        public Specials(EntityLivingBase entity, double x, double y, double z) {
            super(entity, x, y, z);
        }

        @Cancelable
        public static class Pre<T extends EntityLivingBase> extends Specials<T> {

            public Pre(EntityLivingBase entity, double x, double y, double z) {
                super(entity, x, y, z);
            }
        }
    }
}
