/*
 * Swaps the client's active Session by reflection: it finds the first field declared on Minecraft
 * whose type is Session and writes the given object into it on the running instance.
 */
package com.melvalin.client.account;

import com.melvalin.client.MelvaLinClient;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Session;

public class SessionChanger {

    public static void setSession(Session session) {
        try {
            Field sessionField = null;
            for (Field f : Minecraft.class.getDeclaredFields()) {
                if (f.getType().equals(Session.class)) {
                    sessionField = f;
                    break;
                }
            }

            if (sessionField != null) {
                sessionField.setAccessible(true);
                sessionField.set(Minecraft.func_71410_x(), session);
            }
            // A null session makes this line throw; the exception is caught below and only
            // printed.
            MelvaLinClient.LOGGER.info("Session changed to " + session.func_111285_a());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
