/*
 * Serialized HUD position and scale; -1 coordinates mean no position has been set.
 */
package com.melvalin.client.core;

public class HudRect {
    public int x = -1;
    public int y = -1;
    public float scale = 1f;
}
