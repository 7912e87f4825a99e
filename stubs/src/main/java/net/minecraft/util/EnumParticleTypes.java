/*
 * Stand-in for Minecraft 1.8.9's EnumParticleTypes: the two kinds the client emits.
 */
package net.minecraft.util;

public enum EnumParticleTypes {
    CRIT,
    CRIT_MAGIC
}
