// Stand-in for SpongeAPI's CommandContext.
package org.spongepowered.api.command.args;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.spongepowered.api.text.Text;

public final class CommandContext {

    private final Map<Text, Object> values = new HashMap<>();

    /**
     * Replaces any earlier value; Sponge keeps every value under a key.
     */
    public void putArg(Text key, Object value) {
        values.put(key, value);
    }

    public <T> Optional<T> getOne(Text key) {
        return Optional.ofNullable((T) values.get(key));
    }
}
