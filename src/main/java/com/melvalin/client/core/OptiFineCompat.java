/*
 * Records, during client preInit, whether OptiFine's transformer class can be found, and serves
 * that flag to later callers. Before the probe runs, the flag reads false.
 */
package com.melvalin.client.core;

import com.melvalin.client.MelvaLinClient;

/**
 * Shared OptiFine detection.
 */
public final class OptiFineCompat {

    /**
     * volatile, so a value written during loading is seen by reads on other threads.
     */
    private static volatile boolean optifinePresent;

    private OptiFineCompat() {
    }

    public static void probeAndLog() {
        try {
            Class.forName("optifine.OptiFineClassTransformer");
            optifinePresent = true;
            MelvaLinClient.LOGGER.info("OptiFine detected — MelvaLin will auto-disable overlapping features where flagged.");
        } catch (ClassNotFoundException e) {
            optifinePresent = false;
        }
    }

    public static boolean isOptiFineLoaded() {
        return optifinePresent;
    }
}
