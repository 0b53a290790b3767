// Stand-in for SpongeAPI's Player.
package org.spongepowered.api.entity.living.player;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import org.spongepowered.api.command.CommandSource;
import org.spongepowered.api.data.key.Key;
import org.spongepowered.api.data.key.Keys;
import org.spongepowered.api.data.value.BaseValue;

public final class Player implements CommandSource {

    private final String name;
    private final boolean operator;
    private final Map<Key<?>, Object> data = new LinkedHashMap<>();

    public Player(String name, boolean operator) {
        this.name = name;
        this.operator = operator;
        offer(Keys.FOOD_LEVEL, 20);
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Grants every permission to operators and none to others, ignoring the string.
        return operator;
    }

    public <E> void offer(Key<? extends BaseValue<E>> key, E value) {
        // Stores any value unchecked; Sponge bounds the food level.
        data.put(key, value);
    }

    public <E> Optional<E> get(Key<? extends BaseValue<? extends E>> key) {
        return Optional.ofNullable((E) data.get(key));
    }

    public Collection<Key<?>> getKeys() {
        return data.keySet();
    }
}
