// Stand-in for SpongeAPI's Keys.
package org.spongepowered.api.data.key;

import org.spongepowered.api.data.value.BaseValue;

public final class Keys {

    /**
     * Typed BaseValue, not SpongeAPI's MutableBoundedValue.
     */
    public static final Key<BaseValue<Integer>> FOOD_LEVEL = new Key<>("Food Level");
}
