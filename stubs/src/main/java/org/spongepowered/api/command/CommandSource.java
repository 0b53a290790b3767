// Stand-in for SpongeAPI's CommandSource.
package org.spongepowered.api.command;

public interface CommandSource {

    boolean hasPermission(String permission);
}
