/*
 * Stand-in for LaunchWrapper's Launch (skeleton; the launch itself is still to be written).
 */
package net.minecraft.launchwrapper;

import java.util.HashMap;
import java.util.Map;

public class Launch {

    public static LaunchClassLoader classLoader;
    public static Map<String, Object> blackboard = new HashMap<String, Object>();
}
