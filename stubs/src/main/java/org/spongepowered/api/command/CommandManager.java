// Stand-in for SpongeAPI's CommandManager.
package org.spongepowered.api.command;

import java.util.Arrays;
import java.util.List;

import org.spongepowered.api.command.spec.CommandSpec;

public final class CommandManager {

    private final CommandSpec.Builder root = CommandSpec.builder();

    /**
     * The plugin argument is ignored here; Sponge records it as the command's owner.
     */
    public void register(Object plugin, CommandSpec spec, String... aliases) {
        root.child(spec, aliases);
    }

    public CommandResult process(CommandSource source, String line) throws CommandException {
        return root.build().process(source, words(line));
    }

    public List<String> getSuggestions(CommandSource source, String line) {
        return root.build().complete(source, words(line));
    }

    private static List<String> words(String line) {
        return Arrays.asList(line.trim().split(" +"));
    }
}
