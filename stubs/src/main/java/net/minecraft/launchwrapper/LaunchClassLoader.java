/*
 * Stand-in for LaunchWrapper's LaunchClassLoader (skeleton).
 */
package net.minecraft.launchwrapper;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashSet;
import java.util.Set;

public class LaunchClassLoader extends URLClassLoader {

    private final Set<String> invalidClasses = new HashSet<String>();
    private final Set<String> negativeResourceCache = new HashSet<String>();

    public LaunchClassLoader(URL[] sources) {
        super(sources, null);
    }
}
