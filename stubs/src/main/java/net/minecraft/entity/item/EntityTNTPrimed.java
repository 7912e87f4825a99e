/*
 * Stand-in for Minecraft 1.8.9's EntityTNTPrimed: lit TNT with its fuse in ticks.
 */
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityTNTPrimed extends Entity {

    public int field_70516_a = 80;

    public EntityTNTPrimed(World worldIn, double x, double y, double z) {
        super(worldIn);
        func_70107_b(x, y, z);
    }
}
