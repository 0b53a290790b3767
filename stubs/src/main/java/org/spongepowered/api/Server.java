// Stand-in for SpongeAPI's Server.
package org.spongepowered.api;

import java.util.ArrayList;
import java.util.Collection;

import org.spongepowered.api.entity.living.player.Player;

/**
 * A class here; SpongeAPI's Server is an interface.
 */
public final class Server {

    private final Collection<Player> onlinePlayers = new ArrayList<>();

    public Collection<Player> getOnlinePlayers() {
        return onlinePlayers;
    }
}
