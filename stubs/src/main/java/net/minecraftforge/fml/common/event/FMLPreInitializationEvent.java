/*
 * Stand-in for FML 1.8.9's FMLPreInitializationEvent, with the mod's suggested config file.
 */
package net.minecraftforge.fml.common.event;

import java.io.File;

import net.minecraftforge.fml.relauncher.Side;

public class FMLPreInitializationEvent extends FMLStateEvent {

    private final File suggestedConfigurationFile;

    /**
     * The file is whatever the caller passes; FML names it after the mod's id in the config
     * folder.
     */
    public FMLPreInitializationEvent(Side side, File suggestedConfigurationFile) {
        super(side);
        this.suggestedConfigurationFile = suggestedConfigurationFile;
    }

    public File getSuggestedConfigurationFile() {
        return suggestedConfigurationFile;
    }
}
