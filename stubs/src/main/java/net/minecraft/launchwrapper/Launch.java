/*
 * Stand-in for LaunchWrapper's Launch: builds the launch class loader over the class path, runs the
 * tweakers named by --tweakClass and those queued on the blackboard's "TweakClasses" while they
 * run, then starts the first tweaker's launch target through that loader with the arguments the
 * tweakers give back.
 */
package net.minecraft.launchwrapper;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Launch {

    public static LaunchClassLoader classLoader;
    public static Map<String, Object> blackboard = new HashMap<String, Object>();

    public static void main(String[] args) throws Exception {
        new Launch().launch(args);
    }

    private Launch() throws Exception {
        // The class path as the JVM was given it: on Java 9+ the application loader has no URLs.
        String[] path = System.getProperty("java.class.path").split(File.pathSeparator);
        URL[] urls = new URL[path.length];
        for (int i = 0; i < path.length; i++) {
            urls[i] = new File(path[i]).toURI().toURL();
        }
        classLoader = new LaunchClassLoader(urls);
        Thread.currentThread().setContextClassLoader(classLoader);
    }

    private void launch(String[] args) throws Exception {
        List<String> tweakClassNames = new ArrayList<String>();
        List<String> options = new ArrayList<String>();
        for (int i = 0; i < args.length; i++) {
            if ("--tweakClass".equals(args[i]) && i + 1 < args.length) {
                tweakClassNames.add(args[++i]);
            } else {
                options.add(args[i]);
            }
        }
        File gameDir = new File(option(options, "--gameDir", "."));
        String assets = option(options, "--assetsDir", null);
        File assetsDir = assets == null ? null : new File(assets);
        String profile = option(options, "--version", null);
        List<ITweaker> tweaks = new ArrayList<ITweaker>();
        List<String> argumentList = new ArrayList<String>();
        blackboard.put("TweakClasses", tweakClassNames);
        blackboard.put("ArgumentList", argumentList);
        blackboard.put("Tweaks", tweaks);
        int ran = 0;
        while (!tweakClassNames.isEmpty()) {
            for (String name : new ArrayList<String>(tweakClassNames)) {
                // A name queued twice loads twice here; the launcher skips names it has seen.
                tweakClassNames.remove(name);
                // A tweaker runs on the launcher's side: its package is not loaded by the launch loader.
                classLoader.addClassLoaderExclusion(name.substring(0, name.lastIndexOf('.')));
                tweaks.add((ITweaker) Class.forName(name, true, classLoader).newInstance());
            }
            while (ran < tweaks.size()) {
                ITweaker tweaker = tweaks.get(ran++);
                tweaker.acceptOptions(options, gameDir, assetsDir, profile);
                tweaker.injectIntoClassLoader(classLoader);
            }
        }
        for (ITweaker tweaker : tweaks) {
            argumentList.addAll(Arrays.asList(tweaker.getLaunchArguments()));
        }
        // This stub has no default tweaker; the launcher falls back to VanillaTweaker.
        Class<?> target = Class.forName(tweaks.get(0).getLaunchTarget(), false, classLoader);
        target.getMethod("main", String[].class).invoke(null, (Object) argumentList.toArray(new String[0]));
    }

    private static String option(List<String> options, String name, String def) {
        int i = options.indexOf(name);
        return i >= 0 && i + 1 < options.size() ? options.get(i + 1) : def;
    }
}
