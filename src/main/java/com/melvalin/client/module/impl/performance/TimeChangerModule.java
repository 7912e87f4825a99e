/*
 * Holds a static time value in ticks and a flag that enable and disable set, both static and
 * volatile so other code can read them through isMixinActive and getOverrideTimeTicks. The time is
 * saved and loaded under "timeTicks", always through the wrapping setter.
 */
package com.melvalin.client.module.impl.performance;

import com.google.gson.JsonObject;
import com.melvalin.client.module.Module;
import com.melvalin.client.module.ModuleCategory;

public class TimeChangerModule extends Module {

    private static volatile long overrideTimeTicks = 6000L;

    private static volatile boolean mixinActive = false;

    public TimeChangerModule() {
        super("time_changer", "Time Changer", ModuleCategory.PERFORMANCE);
    }

    @Override
    protected void onEnable() {
        mixinActive = true;
    }

    @Override
    protected void onDisable() {
        mixinActive = false;
    }

    @Override
    public void readClientSettings(JsonObject o) {
        // Going through the setter wraps a saved value that is out of range, too.
        if (o.has("timeTicks")) setOverrideTimeTicks(o.get("timeTicks").getAsLong());
    }

    @Override
    public void writeClientSettings(JsonObject o) {
        o.addProperty("timeTicks", getOverrideTimeTicks());
    }

    public static boolean isMixinActive() {
        return mixinActive;
    }

    public static long getOverrideTimeTicks() {
        return overrideTimeTicks;
    }

    public static void setOverrideTimeTicks(long ticks) {
        // Wraps into 0 to 23999: Java's % keeps the dividend's sign, so -1000 gives -1000 here and
        // the next line adds 24000 for 23000, while 30000 becomes 6000.
        overrideTimeTicks = ticks % 24000L;
        if (overrideTimeTicks < 0) overrideTimeTicks += 24000L;
    }
}
