/*
 * Stand-in for Minecraft 1.8.9's Entity: position, rotation and the few states the client reads.
 */
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

/**
 * Nothing here moves or ticks the entity, unlike the game's class.
 */
public class Entity {

    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public double field_70142_S;
    public double field_70137_T;
    public double field_70136_U;
    public float field_70177_z;
    public float field_70125_A;
    public float field_70126_B;
    public float field_70127_C;
    public float field_70131_O = 1.8F;
    public boolean field_70123_F;
    public boolean field_70128_L;
    protected UUID field_96093_i = UUID.randomUUID();
    private boolean sprinting;

    public Entity(World worldIn) {
        this.field_70170_p = worldIn;
    }

    /** Sets the position, with the last tick's position the same. */
    public void func_70107_b(double x, double y, double z) {
        // The game's method leaves field_70142_S to field_70136_U unchanged and also sets the
        // bounding box.
        this.field_70165_t = this.field_70142_S = x;
        this.field_70163_u = this.field_70137_T = y;
        this.field_70161_v = this.field_70136_U = z;
    }

    public UUID func_110124_au() {
        return field_96093_i;
    }

    public String func_70005_c_() {
        return "entity";
    }

    public IChatComponent func_145748_c_() {
        return new ChatComponentText(func_70005_c_());
    }

    public EnumFacing func_174811_aO() {
        return EnumFacing.func_176731_b(MathHelper.func_76128_c(this.field_70177_z * 4.0F / 360.0F + 0.5D) & 3);
    }

    public boolean func_70051_ag() {
        return sprinting;
    }

    public void func_70031_b(boolean sprinting) {
        this.sprinting = sprinting;
    }

    /** No movement input reaches the stand-in's player, so it never sneaks. */
    public boolean func_70093_af() {
        return false;
    }

    public boolean func_70089_S() {
        return !this.field_70128_L;
    }

    public double func_70068_e(Entity other) {
        double dx = this.field_70165_t - other.field_70165_t;
        double dy = this.field_70163_u - other.field_70163_u;
        double dz = this.field_70161_v - other.field_70161_v;
        return dx * dx + dy * dy + dz * dz;
    }

    public float func_70032_d(Entity other) {
        return (float) Math.sqrt(func_70068_e(other));
    }

    /** Turns by a mouse movement, as mouse look does: 0.15 degrees a unit, pitch held to 90. */
    public void func_70082_c(float yaw, float pitch) {
        // The game's method also shifts field_70126_B and field_70127_C by this turn; here they
        // stay as they were.
        this.field_70177_z = (float) (this.field_70177_z + yaw * 0.15D);
        this.field_70125_A = MathHelper.func_76131_a((float) (this.field_70125_A - pitch * 0.15D), -90.0F, 90.0F);
    }
}
