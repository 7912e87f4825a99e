/*
 * Stand-in for LaunchWrapper's IClassNameTransformer: maps class names between their run-time and
 * readable forms.
 */
package net.minecraft.launchwrapper;

public interface IClassNameTransformer {

    String unmapClassName(String name);

    String remapClassName(String name);
}
