// Stand-in for SpongeAPI's BaseValue.
package org.spongepowered.api.data.value;

public interface BaseValue<E> {
}
