/*
 * Stand-in for FML 1.8.9's FMLInitializationEvent.
 */
package net.minecraftforge.fml.common.event;

import net.minecraftforge.fml.relauncher.Side;

public class FMLInitializationEvent extends FMLStateEvent {

    public FMLInitializationEvent(Side side) {
        super(side);
    }
}
