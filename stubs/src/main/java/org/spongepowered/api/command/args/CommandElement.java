// Stand-in for SpongeAPI's CommandElement.
package org.spongepowered.api.command.args;

import java.util.List;

import org.spongepowered.api.command.CommandSource;
import org.spongepowered.api.text.Text;

public abstract class CommandElement {

    private final Text key;

    protected CommandElement(Text key) {
        this.key = key;
    }

    public void parse(CommandSource source, CommandArgs args, CommandContext context) throws ArgumentParseException {
        // Stores even a null result; Sponge skips null and stores each item of an iterable.
        context.putArg(key, parseValue(source, args));
    }

    protected abstract Object parseValue(CommandSource source, CommandArgs args) throws ArgumentParseException;

    public abstract List<String> complete(CommandSource source, CommandArgs args, CommandContext context);
}
