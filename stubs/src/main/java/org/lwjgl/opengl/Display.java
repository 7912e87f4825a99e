/*
 * Stand-in for LWJGL 2's org.lwjgl.opengl.Display: no native window, only its title.
 */
package org.lwjgl.opengl;

public class Display {

    private static String title = "";

    /**
     * Null stays null here; LWJGL stores an empty title instead.
     */
    public static void setTitle(String newTitle) {
        title = newTitle;
    }

    public static String getTitle() {
        return title;
    }
}
