/*
 * Stand-in for Minecraft 1.8.9's PotionEffect: a potion id, ticks left and a zero-based level.
 */
package net.minecraft.potion;

public class PotionEffect {

    private final int potionID;
    private final int duration;
    private final int amplifier;

    public PotionEffect(int potionID, int duration, int amplifier) {
        this.potionID = potionID;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public int func_76456_a() {
        return potionID;
    }

    public int func_76459_b() {
        return duration;
    }

    public int func_76458_c() {
        return amplifier;
    }
}
