/*
 * Keeps every online player's food level pinned to a value stored in a HOCON file, and lets a
 * command change that value. On server start the file is created holding MAX if it is absent, the
 * command tree "ffb config value <value>" is registered, and a task is scheduled to repeat every
 * tick. The task reloads the file on each run, so a value saved by the command takes effect on the
 * next tick without a restart. A value is an integer, MAX, MIN, or the normalized name of a
 * numeric data key on the player. CMDValueArgument checks these forms when the command is typed,
 * and apply resolves them for each player on every tick.
 */
package org.fendatra.foodbar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import ninja.leaping.configurate.ConfigurationNode;
import ninja.leaping.configurate.hocon.HoconConfigurationLoader;

import org.spongepowered.api.Sponge;
import org.spongepowered.api.command.CommandException;
import org.spongepowered.api.command.CommandResult;
import org.spongepowered.api.command.CommandSource;
import org.spongepowered.api.command.args.ArgumentParseException;
import org.spongepowered.api.command.args.CommandArgs;
import org.spongepowered.api.command.args.CommandContext;
import org.spongepowered.api.command.args.CommandElement;
import org.spongepowered.api.command.spec.CommandExecutor;
import org.spongepowered.api.command.spec.CommandSpec;
import org.spongepowered.api.data.key.Key;
import org.spongepowered.api.data.key.Keys;
import org.spongepowered.api.data.value.BaseValue;
import org.spongepowered.api.entity.living.player.Player;
import org.spongepowered.api.event.Listener;
import org.spongepowered.api.event.game.state.GameStartedServerEvent;
import org.spongepowered.api.plugin.Plugin;
import org.spongepowered.api.text.Text;

@Plugin(id = "fixedfoodbar", name = "FixedFoodBar", version = "1.0.0", description = "Fix the food level of every player")
public class FoodBar {

    /**
     * Path of the stored value inside the config, i.e. the node food.value.
     */
    public static final Object[] CONFIG_FOOD_VALUE = new Object[]{"food", "value"};
    public static final String OPTION_FOOD_VALUE_MAX = "MAX";
    public static final String OPTION_FOOD_VALUE_MIN = "MIN";

    public static final Text CMD_VALUE = Text.of("value");
    public static final String PERMISSION_CMD_VALUE = "fixedfoodlevel.cmd.config.value";

    /**
     * Relative to the working directory; getConfig and updateConfig each build a fresh loader on
     * it, so no loaded state is kept between calls.
     */
    private File configFile = new File("config/fixedfoodbar/config.conf");

    @Listener
    public void onServerStart(GameStartedServerEvent event) {
        // Only a missing file is seeded; an existing file without the entry is left alone and
        // covered by the tick task's MAX fallback.
        if (!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            try {
                configFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                // Returning here also skips command and task registration, so the plugin does
                // nothing until the next start.
                return;
            }
            // The new file is empty, so this yields an empty root that gets the default before
            // saving.
            ConfigurationNode node = getConfig();
            node.getNode(CONFIG_FOOD_VALUE).setValue(OPTION_FOOD_VALUE_MAX);
            try {
                updateConfig(node);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }

        // Built leaf first because each parent spec takes its child: value under config under the
        // root command.
        CommandSpec configValueCMD = CommandSpec.builder()
                .permission(PERMISSION_CMD_VALUE)
                .arguments(new CMDValueArgument(CMD_VALUE))
                .executor(new CMDConfigChange())
                .build();
        CommandSpec configCMD = CommandSpec.builder()
                .child(configValueCMD, "value")
                .build();
        CommandSpec mainCMD = CommandSpec.builder()
                .child(configCMD, "config")
                .build();
        Sponge.getCommandManager().register(this, mainCMD, "fixedfoodbar", "ffb");

        // Every tick, force the configured food level on all online players
        Sponge.getScheduler().createTaskBuilder().intervalTicks(1).execute(() -> {
            ConfigurationNode node = getConfig();
            // A missing entry, or the empty node from a failed load, falls back to MAX. A hand-edited
            // value is uppercased to the form the command stores.
            String value = node.getNode(CONFIG_FOOD_VALUE).getString(OPTION_FOOD_VALUE_MAX).toUpperCase();
            Sponge.getServer().getOnlinePlayers().forEach(p -> apply(p, value));
        }).submit(this);
    }

    /**
     * Resolves the stored string in order: integer literal, then a key of this player whose
     * normalized name equals it, then MAX or MIN, then 20 as the default.
     */
    private void apply(Player player, String value) {
        try {
            player.offer(Keys.FOOD_LEVEL, Integer.valueOf(value));
        } catch (NumberFormatException e) {
            // Normalizing uppercases the name and turns spaces into underscores, e.g. "Foo Bar"
            // becomes FOO_BAR; parseValue and complete use the same form.
            Optional<Key<?>> opKey = player.getKeys().stream()
                    .filter(k -> k.getName().toUpperCase().replaceAll(" ", "_").equals(value))
                    .findAny();
            if (opKey.isPresent()) {
                try {
                    // The raw cast lets any found key reach get; a key whose value is not a Number
                    // surfaces as the ClassCastException caught below.
                    Number keyValue = get(player, (Key) opKey.get());
                    // Rounded then clamped to 0..20: 3.6 gives 4, 27.2 gives 27 then 20, and -1.4
                    // gives -1 then 0.
                    int round = Math.round(keyValue.floatValue());
                    if (round > 20) {
                        round = 20;
                    }
                    if (round < 0) {
                        round = 0;
                    }
                    player.offer(Keys.FOOD_LEVEL, round);
                    return;
                } catch (ClassCastException ignore) {
                    // not a numeric key, fall through to MAX/MIN
                }
            }
            switch (value) {
                case OPTION_FOOD_VALUE_MAX:
                    player.offer(Keys.FOOD_LEVEL, 20);
                    break;
                case OPTION_FOOD_VALUE_MIN:
                    player.offer(Keys.FOOD_LEVEL, 0);
                    break;
                default:
                    // Reached when the value is neither a number, a numeric key this player has,
                    // MAX nor MIN: falls back to MAX, so the other players still get theirs.
                    player.offer(Keys.FOOD_LEVEL, 20);
            }
        }
    }

    /**
     * The cast to N is checked against Number after erasure, so a non-numeric value throws
     * ClassCastException; apply, parseValue and complete all use that exception as the test for a
     * numeric key.
     */
    private static <N extends Number> N get(Player player, Key<? extends BaseValue<? extends Number>> key) {
        return (N) player.get(key).get();
    }

    public void updateConfig(ConfigurationNode node) throws IOException {
        HoconConfigurationLoader loader = HoconConfigurationLoader.builder().setFile(configFile).build();
        loader.save(node);
    }

    /**
     * A load failure yields an empty node instead of an exception, so readers fall back to
     * defaults, and a command save would then write only its new value.
     */
    public ConfigurationNode getConfig() {
        HoconConfigurationLoader loader = HoconConfigurationLoader.builder().setFile(configFile).build();
        try {
            return loader.load();
        } catch (IOException e) {
            return loader.createEmptyNode();
        }
    }

    /**
     * Loads the whole file before setting the value, so other entries in it are written back
     * unchanged.
     */
    private class CMDConfigChange implements CommandExecutor {
        @Override
        public CommandResult execute(CommandSource src, CommandContext args) throws CommandException {
            ConfigurationNode node = getConfig();
            node.getNode(CONFIG_FOOD_VALUE).setValue(args.getOne(CMD_VALUE).get());
            try {
                updateConfig(node);
            } catch (IOException e) {
                e.printStackTrace();
                // An I/O failure gives an empty result instead of an error; the stack trace goes
                // to standard error.
                return CommandResult.empty();
            }
            return CommandResult.success();
        }
    }

    /**
     * Checks the single argument against the forms apply resolves, so a value saved through the
     * command normally avoids apply's default branch.
     */
    private static class CMDValueArgument extends CommandElement {

        protected CMDValueArgument(@Nullable Text key) {
            super(key);
        }

        @Nullable
        @Override
        protected Object parseValue(CommandSource source, CommandArgs args) throws ArgumentParseException {
            // Uppercased first so that "max" matches MAX and key names compare in their normalized
            // form.
            String value = args.next().toUpperCase();
            switch (value) {
                case OPTION_FOOD_VALUE_MAX:
                case OPTION_FOOD_VALUE_MIN:
                    return value;
                default:
                    try {
                        // Clamped to the food range 0..20 like key values and stored as an Integer;
                        // the tick task reads it back as a string and parses it again.
                        return Math.max(0, Math.min(20, Integer.parseInt(value)));
                    } catch (NumberFormatException e) {
                        // Keys are looked up on the sender if it is a player, else on the first
                        // online player; a key found there may be missing on others, where apply
                        // falls back to MAX.
                        Player player;
                        if (source instanceof Player) {
                            player = (Player) source;
                        } else {
                            Collection<Player> players = Sponge.getServer().getOnlinePlayers();
                            if (players.isEmpty()) {
                                throw args.createError(Text.of("For keys: requires a player to be online"));
                            }
                            player = players.iterator().next();
                        }
                        Optional<Key<?>> opKey = player.getKeys().stream()
                                .filter(k -> k.getName().toUpperCase().replaceAll(" ", "_").equals(value))
                                .findAny();
                        if (!opKey.isPresent()) {
                            throw args.createError(Text.of("Unknown value of " + value));
                        }
                        try {
                            get(player, (Key) opKey.get());
                            return value;
                        } catch (ClassCastException e1) {
                            throw args.createError(Text.of("Invalid key of " + value));
                        }
                    }
            }
        }

        @Override
        public List<String> complete(CommandSource source, CommandArgs args, CommandContext context) {
            List<String> values = new ArrayList<>();
            values.add(OPTION_FOOD_VALUE_MAX);
            values.add(OPTION_FOOD_VALUE_MIN);
            String peek;
            try {
                peek = args.peek();
            } catch (ArgumentParseException e) {
                // peek throws when no argument text remains, and then MAX and MIN are offered
                // unfiltered.
                return values;
            }
            Player player;
            if (source instanceof Player) {
                player = (Player) source;
            } else {
                Collection<Player> players = Sponge.getServer().getOnlinePlayers();
                if (players.isEmpty()) {
                    // With no player to read keys from, only MAX and MIN are offered.
                    return values.stream().filter(v -> v.startsWith(peek.toUpperCase())).collect(Collectors.toList());
                }
                player = players.iterator().next();
            }
            player.getKeys().stream().filter(k -> {
                try {
                    get(player, (Key) k);
                    return true;
                } catch (ClassCastException ignore) {
                    return false;
                }
            }).forEach(k -> values.add(k.getName().toUpperCase().replaceAll(" ", "_")));
            return values.stream().filter(v -> v.startsWith(peek.toUpperCase())).collect(Collectors.toList());
        }
    }
}
