/*
 * Stand-in for Minecraft 1.8.9's ChatComponentText: a plain text component.
 */
package net.minecraft.util;

public class ChatComponentText implements IChatComponent {

    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    @Override
    public String func_150254_d() {
        // Returns the bare text; Minecraft adds formatting and reset codes.
        return text;
    }
}
