// Stand-in for SpongeAPI's Listener.
package org.spongepowered.api.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * No order attribute or method target, unlike SpongeAPI.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Listener {
}
