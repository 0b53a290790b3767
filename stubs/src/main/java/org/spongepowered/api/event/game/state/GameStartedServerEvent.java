// Stand-in for SpongeAPI's GameStartedServerEvent.
package org.spongepowered.api.event.game.state;

public class GameStartedServerEvent {
}
