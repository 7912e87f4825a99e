/*
 * Stand-in for Minecraft 1.8.9's MinecraftServer: its player list and the tasks scheduled to run
 * on its thread, which run when the host ticks it.
 */
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.server.management.ServerConfigurationManager;

public class MinecraftServer {

    private final ServerConfigurationManager configurationManager = new ServerConfigurationManager();
    private final Queue<Runnable> scheduledTasks = new ConcurrentLinkedQueue<Runnable>();

    public ServerConfigurationManager func_71203_ab() {
        return configurationManager;
    }

    public void func_152344_a(Runnable task) {
        // Always queued; on its own thread the game runs it at once.
        scheduledTasks.add(task);
    }

    /** One server tick: runs the scheduled tasks. */
    public void tick() {
        Runnable task;
        while ((task = scheduledTasks.poll()) != null) {
            task.run();
        }
    }
}
