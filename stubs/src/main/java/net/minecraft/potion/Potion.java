/*
 * Stand-in for Minecraft 1.8.9's Potion: the registry by id, with a few of the game's potions.
 */
package net.minecraft.potion;

public class Potion {

    public static final Potion[] field_76425_a = new Potion[32];

    public static final Potion moveSpeed = new Potion(1, "potion.moveSpeed", 8171462);
    public static final Potion damageBoost = new Potion(5, "potion.damageBoost", 9643043);
    public static final Potion regeneration = new Potion(10, "potion.regeneration", 13458603);
    public static final Potion fireResistance = new Potion(12, "potion.fireResistance", 14981690);

    public final int field_76415_H;
    private final String name;
    private final int liquidColor;

    protected Potion(int id, String name, int liquidColor) {
        this.field_76415_H = id;
        this.name = name;
        this.liquidColor = liquidColor;
        field_76425_a[id] = this;
    }

    public String func_76393_a() {
        return name;
    }

    public int func_76401_j() {
        return liquidColor;
    }

    /** The time left as minutes and seconds, "m:ss". */
    public static String func_76389_a(PotionEffect effect) {
        int seconds = effect.func_76459_b() / 20;
        int minutes = seconds / 60;
        seconds %= 60;
        return minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
    }
}
