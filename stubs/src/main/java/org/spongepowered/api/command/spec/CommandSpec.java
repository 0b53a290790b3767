// Stand-in for SpongeAPI's CommandSpec.
package org.spongepowered.api.command.spec;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.spongepowered.api.command.CommandException;
import org.spongepowered.api.command.CommandResult;
import org.spongepowered.api.command.CommandSource;
import org.spongepowered.api.command.args.CommandArgs;
import org.spongepowered.api.command.args.CommandContext;
import org.spongepowered.api.command.args.CommandElement;
import org.spongepowered.api.text.Text;

public final class CommandSpec {

    private final Map<String, CommandSpec> children = new LinkedHashMap<>();
    private String permission;
    private CommandElement element;
    private CommandExecutor executor;

    public static Builder builder() {
        return new Builder();
    }

    public CommandResult process(CommandSource source, List<String> words) throws CommandException {
        CommandSpec child = child(words);
        if (child != null) {
            return child.process(source, words.subList(1, words.size()));
        }
        if (executor == null) {
            throw new CommandException(Text.of("Expected one of " + children.keySet()));
        }
        if (permission != null && !source.hasPermission(permission)) {
            throw new CommandException(Text.of("You do not have permission to use this command"));
        }
        CommandContext context = new CommandContext();
        if (element != null) {
            element.parse(source, new CommandArgs(words), context);
        }
        // Words left after the element are ignored here; Sponge fails with a too-many-arguments
        // error.
        return executor.execute(source, context);
    }

    public List<String> complete(CommandSource source, List<String> words) {
        CommandSpec child = child(words);
        if (child != null) {
            return child.complete(source, words.subList(1, words.size()));
        }
        return element == null ? Collections.emptyList() : element.complete(source, new CommandArgs(words), new CommandContext());
    }

    private CommandSpec child(List<String> words) {
        return words.isEmpty() ? null : children.get(words.get(0));
    }

    public static final class Builder {

        private final CommandSpec spec = new CommandSpec();

        public Builder permission(String permission) {
            spec.permission = permission;
            return this;
        }

        public Builder arguments(CommandElement element) {
            spec.element = element;
            return this;
        }

        public Builder executor(CommandExecutor executor) {
            spec.executor = executor;
            return this;
        }

        public Builder child(CommandSpec child, String... aliases) {
            for (String alias : aliases) {
                spec.children.put(alias, child);
            }
            return this;
        }

        public CommandSpec build() {
            // Returns the same mutable spec every time, so later builder calls still change it;
            // Sponge builds a new spec.
            return spec;
        }
    }
}
