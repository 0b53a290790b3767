// Stand-in for SpongeAPI's Sponge.
package org.spongepowered.api;

import org.spongepowered.api.command.CommandManager;
import org.spongepowered.api.scheduler.Scheduler;

public final class Sponge {

    private static final CommandManager COMMAND_MANAGER = new CommandManager();
    private static final Scheduler SCHEDULER = new Scheduler();
    private static final Server SERVER = new Server();

    public static CommandManager getCommandManager() {
        return COMMAND_MANAGER;
    }

    public static Scheduler getScheduler() {
        return SCHEDULER;
    }

    /**
     * Always one shared server here; Sponge throws if none is available.
     */
    public static Server getServer() {
        return SERVER;
    }
}
