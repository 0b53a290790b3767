// Stand-in for SpongeAPI's CommandResult.
package org.spongepowered.api.command;

/**
 * An enum without success counts, unlike SpongeAPI's class.
 */
public enum CommandResult {
    SUCCESS, EMPTY;

    public static CommandResult success() {
        return SUCCESS;
    }

    public static CommandResult empty() {
        return EMPTY;
    }
}
