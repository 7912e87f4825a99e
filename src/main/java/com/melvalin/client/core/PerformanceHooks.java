/*
 * Holds two process-wide render flags with static setters and getters; nothing in this class
 * applies them. Both start false, and volatile makes a write visible to reads on other threads.
 */
package com.melvalin.client.core;

/**
 * Global render-related flags.
 */
public final class PerformanceHooks {

    private static volatile boolean skipCloudPass;
    private static volatile boolean noFogOverride;

    private PerformanceHooks() {
    }

    public static boolean shouldSkipExpensiveCloudPass() {
        return skipCloudPass;
    }

    public static void setSkipCloudPass(boolean skipCloudPass) {
        PerformanceHooks.skipCloudPass = skipCloudPass;
    }

    /** When true, fog should not be applied. */
    public static boolean shouldDisableFog() {
        return noFogOverride;
    }

    public static void setNoFogOverride(boolean noFogOverride) {
        PerformanceHooks.noFogOverride = noFogOverride;
    }
}
