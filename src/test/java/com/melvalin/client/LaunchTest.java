/*
 * JUnit entry point for the launch checks. launch starts the game once for the whole class and
 * creates LaunchChecks through the launch loader. Each test then calls one named check on that
 * shared instance, so the checks share one game and run in whatever order JUnit picks.
 */
package com.melvalin.client;

import java.lang.reflect.InvocationTargetException;

import net.minecraft.launchwrapper.Launch;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the client as Forge does (LaunchWrapper, FML's tweaker, the coremod, Mixin) and runs
 * {@link LaunchChecks} through the launch loader, on the game classes Mixin wove.
 */
public class LaunchTest {

    @ClassRule
    public static final TemporaryFolder DIR = new TemporaryFolder();
    /**
     * Kept as Object and called by reflection, because a class loaded by Launch.classLoader is not
     * the LaunchChecks that this test's own loader sees.
     */
    private static Object checks;

    @BeforeClass
    public static void launch() throws Exception {
        // Must be set before Launch.main so that FML loads the coremod.
        System.setProperty("fml.coreMods.load", "com.melvalin.client.core.MelvaLinMixinLoader");
        Launch.main(new String[] {"--tweakClass", "net.minecraftforge.fml.common.launcher.FMLTweaker",
                "--gameDir", DIR.getRoot().getPath(), "--ticks", "0"});
        checks = Launch.classLoader.loadClass("com.melvalin.client.LaunchChecks").newInstance();
    }

    private static void check(String name) throws Throwable {
        try {
            checks.getClass().getMethod(name).invoke(checks);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so that an assertion failure reports as itself.
            throw e.getCause();
        }
    }

    @Test
    public void mixinWovenAndModStarted() throws Throwable {
        check("started");
    }

    @Test
    public void cameraHooks() throws Throwable {
        check("camera");
    }

    @Test
    public void worldHooks() throws Throwable {
        check("world");
    }

    @Test
    public void inputAndScreenHooks() throws Throwable {
        check("inputAndScreens");
    }
}
