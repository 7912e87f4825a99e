/*
 * Swaps the mouse movement deltas read in mouseXYChange for those from the raw-input module while
 * that module is active, then passes the resulting deltas to freelook. At the method's start the
 * raw module is polled once, and the Mouse.getDX and getDY reads are redirected to the module's
 * values. At return the deltas are reported to freelook and zeroed if freelook blocks normal look.
 */
package com.melvalin.client.mixin;

import com.melvalin.client.module.impl.pvp.FreelookModule;
import com.melvalin.client.module.impl.pvp.RawMouseInputModule;

import net.minecraft.util.MouseHelper;

import org.lwjgl.input.Mouse;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Raw mouse deltas when {@link RawMouseInputModule} is active; otherwise vanilla LWJGL {@code Mouse}.
 */
@Mixin(MouseHelper.class)
public class MixinMouseHelper {

    @Inject(method = "mouseXYChange", at = @At("HEAD"))
    private void melvalin$pollRawMouse(CallbackInfo ci) {
        if (RawMouseInputModule.isActive()) {
            // Polled once before both redirected reads, so the X and Y values come from the same
            // update.
            RawMouseInputModule.updateDeltas();
        }
    }

    @Redirect(
            method = "mouseXYChange",
            at = @At(value = "INVOKE", target = "Lorg/lwjgl/input/Mouse;getDX()I", remap = false)
    )
    private int melvalin$rawMouseDX() {
        if (RawMouseInputModule.isActive()) {
            // The LWJGL delta is still read and discarded, so its accumulator is reset on each
            // call just as it would be without raw input.
            Mouse.getDX();
            return RawMouseInputModule.getDX();
        }
        return Mouse.getDX();
    }

    @Redirect(
            method = "mouseXYChange",
            at = @At(value = "INVOKE", target = "Lorg/lwjgl/input/Mouse;getDY()I", remap = false)
    )
    private int melvalin$rawMouseDY() {
        if (RawMouseInputModule.isActive()) {
            // Same discard of the LWJGL value, here for the vertical axis.
            Mouse.getDY();
            return RawMouseInputModule.getDY();
        }
        return Mouse.getDY();
    }

    /**
     * Hands the final deltas to freelook and zeroes them when vanilla mouse look should be blocked.
     */
    @Inject(method = "mouseXYChange", at = @At("RETURN"), remap = true)
    private void melvalin$freelookAfterMouseXYChange(CallbackInfo ci) {
        MouseHelper self = (MouseHelper) (Object) this;
        FreelookModule.onMouseDeltas(self.field_74377_a, self.field_74375_b);
        // Zeroing happens after freelook has read the values, so freelook still receives the
        // movement while the player's rotation does not change.
        if (FreelookModule.shouldBlockVanillaMouseLook()) {
            self.field_74377_a = 0;
            self.field_74375_b = 0;
        }
    }
}
