// Stand-in for SpongeAPI's CommandArgs.
package org.spongepowered.api.command.args;

import java.util.List;

import org.spongepowered.api.text.Text;

public final class CommandArgs {

    private final List<String> words;
    private int index;

    /**
     * Takes words already split here; Sponge's takes the raw string and its parsed tokens.
     */
    public CommandArgs(List<String> words) {
        this.words = words;
    }

    public String peek() throws ArgumentParseException {
        if (index >= words.size()) {
            throw createError(Text.of("Not enough arguments"));
        }
        return words.get(index);
    }

    public String next() throws ArgumentParseException {
        String word = peek();
        index++;
        return word;
    }

    public ArgumentParseException createError(Text message) {
        return new ArgumentParseException(message);
    }
}
