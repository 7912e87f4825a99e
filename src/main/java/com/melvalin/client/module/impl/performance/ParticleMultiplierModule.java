/*
 * Holds an integer multiplier, 3 by default, that getMultiplier exposes and that is read from and
 * written to the module's JSON settings under "multiplier".
 */
package com.melvalin.client.module.impl.performance;

import com.google.gson.JsonObject;
import com.melvalin.client.module.Module;
import com.melvalin.client.module.ModuleCategory;

public class ParticleMultiplierModule extends Module {

    private int multiplier = 3;

    public ParticleMultiplierModule() {
        super("particle_multiplier", "Particle Multiplier", ModuleCategory.PERFORMANCE);
    }

    public int getMultiplier() {
        return multiplier;
    }

    @Override
    public void readClientSettings(JsonObject o) {
        // A missing key keeps the current value; there is no range check, so zero or negative
        // values are kept as read.
        if (o.has("multiplier")) multiplier = o.get("multiplier").getAsInt();
    }

    @Override
    public void writeClientSettings(JsonObject o) {
        o.addProperty("multiplier", multiplier);
    }
}
