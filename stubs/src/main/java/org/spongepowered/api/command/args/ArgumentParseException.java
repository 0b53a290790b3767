// Stand-in for SpongeAPI's ArgumentParseException.
package org.spongepowered.api.command.args;

import org.spongepowered.api.command.CommandException;
import org.spongepowered.api.text.Text;

public class ArgumentParseException extends CommandException {

    /**
     * Takes only a message; Sponge also records the input and the position.
     */
    public ArgumentParseException(Text message) {
        super(message);
    }
}
