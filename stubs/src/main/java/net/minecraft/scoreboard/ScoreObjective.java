/*
 * Stand-in for Minecraft 1.8.9's ScoreObjective: passed to the tab list, unused here.
 */
package net.minecraft.scoreboard;

public class ScoreObjective {
}
