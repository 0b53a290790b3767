// Stand-in for SpongeAPI's Key.
package org.spongepowered.api.data.key;

/**
 * Without equals, keys match only as the same instance.
 */
public final class Key<V> {

    private final String name;

    public Key(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
