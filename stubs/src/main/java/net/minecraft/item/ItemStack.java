/*
 * Stand-in for Minecraft 1.8.9's ItemStack: a named stack with its size and damage.
 */
package net.minecraft.item;

public class ItemStack {

    public int field_77994_a = 1;
    private final String displayName;
    private final int maxDamage;
    private int itemDamage;

    public ItemStack(String displayName, int maxDamage, int itemDamage) {
        this.displayName = displayName;
        this.maxDamage = maxDamage;
        this.itemDamage = itemDamage;
    }

    public int func_77958_k() {
        return maxDamage;
    }

    public int func_77952_i() {
        return itemDamage;
    }

    public String func_82833_r() {
        return displayName;
    }
}
