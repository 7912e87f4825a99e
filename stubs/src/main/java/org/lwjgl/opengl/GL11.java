/*
 * Stand-in for LWJGL 2's org.lwjgl.opengl.GL11: the constants and calls the client uses; nothing
 * is drawn.
 */
package org.lwjgl.opengl;

/**
 * All methods ignore their arguments: void ones do nothing and glGetTexParameteri always gives
 * GL_NEAREST, whereas LWJGL calls OpenGL.
 */
public class GL11 {

    public static final int GL_ZERO = 0;
    public static final int GL_ONE = 1;
    public static final int GL_QUADS = 7;
    public static final int GL_POLYGON = 9;
    public static final int GL_SRC_ALPHA = 770;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 771;
    public static final int GL_SCISSOR_TEST = 3089;
    public static final int GL_TEXTURE_2D = 3553;
    public static final int GL_NEAREST = 9728;
    public static final int GL_LINEAR = 9729;
    public static final int GL_TEXTURE_MAG_FILTER = 10240;
    public static final int GL_TEXTURE_MIN_FILTER = 10241;

    public static void glEnable(int cap) {
    }

    public static void glDisable(int cap) {
    }

    public static void glScissor(int x, int y, int width, int height) {
    }

    public static int glGetTexParameteri(int target, int pname) {
        return GL_NEAREST;
    }

    public static void glTexParameteri(int target, int pname, int param) {
    }

    public static void glNormal3f(float x, float y, float z) {
    }
}
