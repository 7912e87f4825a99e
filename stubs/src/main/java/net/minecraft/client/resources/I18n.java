/*
 * Stand-in for Minecraft 1.8.9's I18n: English text for the few keys the client shows, else the
 * key itself.
 */
package net.minecraft.client.resources;

import java.util.HashMap;
import java.util.Map;

public class I18n {

    private static final Map<String, String> EN = new HashMap<String, String>();

    static {
        EN.put("menu.singleplayer", "Singleplayer");
        EN.put("menu.multiplayer", "Multiplayer");
        EN.put("menu.options", "Options...");
        EN.put("menu.quit", "Quit Game");
        EN.put("potion.moveSpeed", "Speed");
        EN.put("potion.damageBoost", "Strength");
        EN.put("potion.regeneration", "Regeneration");
        EN.put("potion.fireResistance", "Fire Resistance");
    }

    public static String func_135052_a(String key, Object... args) {
        String s = EN.get(key);
        // A bad format throws here; the game returns an error text.
        return s == null ? key : String.format(s, args);
    }
}
