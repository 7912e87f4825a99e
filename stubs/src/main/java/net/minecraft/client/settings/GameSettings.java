/*
 * Stand-in for Minecraft 1.8.9's GameSettings: the options the client reads and sets.
 */
package net.minecraft.client.settings;

public class GameSettings {

    public KeyBinding field_74311_E = new KeyBinding("key.sneak", 42, "key.categories.movement");
    public float field_74341_c = 0.5F;
    public boolean field_74338_d;
    public float field_74334_X = 70.0F;
    public float field_74333_Y;
    public int field_74320_O;
    public boolean field_74326_T;
    /** 0 picks the largest scale that fits, as the game's Auto does. */
    public int field_74335_Z;
}
