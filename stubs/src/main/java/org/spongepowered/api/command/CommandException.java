// Stand-in for SpongeAPI's CommandException.
package org.spongepowered.api.command;

import org.spongepowered.api.text.Text;

public class CommandException extends Exception {

    public CommandException(Text message) {
        super(message.toString());
    }
}
