/*
 * Stand-in for FML 1.8.9's client tweaker (FMLTweaker): loads the coremods named in the
 * fml.coreMods.load system property through the launch loader and hands each its data; its launch
 * target is the game's main, which gets the launch's arguments.
 */
package net.minecraftforge.fml.common.launcher;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.launchwrapper.ITweaker;
import net.minecraft.launchwrapper.LaunchClassLoader;
import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

public class FMLTweaker implements ITweaker {

    private List<String> args;
    private File gameDir;

    @Override
    public void acceptOptions(List<String> args, File gameDir, File assetsDir, String profile) {
        this.args = args;
        this.gameDir = gameDir;
    }

    @Override
    public void injectIntoClassLoader(LaunchClassLoader classLoader) {
        // The coremod API and the Mixin library stay on the launcher's side, one copy shared with
        // the coremods: Mixin requires its classes from the loader that loaded Launch.
        classLoader.addClassLoaderExclusion("net.minecraftforge.fml.relauncher.");
        classLoader.addClassLoaderExclusion("org.spongepowered.");
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("mcLocation", gameDir);
        for (String name : System.getProperty("fml.coreMods.load", "").split(",")) {
            if (name.trim().isEmpty()) {
                continue;
            }
            try {
                IFMLLoadingPlugin plugin = (IFMLLoadingPlugin) Class.forName(name.trim(), true, classLoader).newInstance();
                // getASMTransformerClass is never read here, so no transformers register; FML
                // registers them.
                plugin.injectData(data);
                System.out.println("[FML] Coremod loaded: " + name.trim());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Coremod " + name + " could not be loaded", e);
            }
        }
    }

    @Override
    public String getLaunchTarget() {
        return "net.minecraft.client.main.Main";
    }

    @Override
    public String[] getLaunchArguments() {
        return args.toArray(new String[0]);
    }
}
