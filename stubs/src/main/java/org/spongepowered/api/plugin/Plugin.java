// Stand-in for SpongeAPI's Plugin.
package org.spongepowered.api.plugin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Plugin {

    String id();

    /**
     * Required here, as are version and description; Sponge requires only the id.
     */
    String name();

    String version();

    String description();
}
