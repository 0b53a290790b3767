/*
 * Drives the food-bar plugin through the example server's shared static Sponge objects: each test
 * starts from a deleted config with Steve and operator Alex online, then checks the stored food
 * value through the config node, a scheduler tick, commands or tab completion.
 */
package org.fendatra.foodbar;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import example.ExampleServer;
import ninja.leaping.configurate.ConfigurationNode;
import org.junit.Before;
import org.junit.Test;
import org.spongepowered.api.Sponge;
import org.spongepowered.api.command.CommandException;
import org.spongepowered.api.command.CommandManager;
import org.spongepowered.api.command.CommandResult;
import org.spongepowered.api.command.CommandSource;
import org.spongepowered.api.data.key.Keys;
import org.spongepowered.api.entity.living.player.Player;

public class FoodBarTest {

    private static final File CONFIG = new File("config/fixedfoodbar/config.conf");
    /**
     * Grants every permission, so it acts as the console.
     */
    private static final CommandSource CONSOLE = permission -> true;
    private static final CommandManager COMMANDS = Sponge.getCommandManager();

    /**
     * Operator (leading +) with numeric keys mana, high and low and a text key mood.
     */
    private final Player alex = ExampleServer.player("+Alex:mana=7.6,high=25,low=-3,mood=happy");
    private FoodBar plugin;

    @Before
    public void start() throws Exception {
        // Without the file, each start writes the default again.
        CONFIG.delete();
        // The online list is static and one test empties it, so it is rebuilt here.
        Sponge.getServer().getOnlinePlayers().clear();
        Sponge.getServer().getOnlinePlayers().add(ExampleServer.player("Steve"));
        Sponge.getServer().getOnlinePlayers().add(alex);
        plugin = ExampleServer.start(FoodBar.class);
    }

    @Test
    public void startWritesMaxOnceAndKeepsStoredValue() throws Exception {
        assertTrue(CONFIG.isFile());
        assertEquals("MAX", stored());
        store("5");
        ExampleServer.start(FoodBar.class);
        assertEquals("5", stored());
    }

    @Test
    public void tickAppliesStoredValue() throws Exception {
        assertEquals(7, tick("7"));
        assertEquals(0, tick("MIN"));
        assertEquals(20, tick("MAX"));
        // mana 7.6 rounds to 8, high 25 is held to 20 and low -3 to 0; key names match whatever
        // their case.
        assertEquals(8, tick("mana"));
        assertEquals(20, tick("HIGH"));
        assertEquals(0, tick("LOW"));
        assertEquals(20, tick("BOGUS"));
    }

    @Test
    public void commandStoresValue() throws Exception {
        // Both aliases reach the same command, and lower-case input is stored upper-case.
        assertEquals(CommandResult.success(), COMMANDS.process(CONSOLE, "ffb config value 5"));
        assertEquals("5", stored());
        COMMANDS.process(CONSOLE, "fixedfoodbar config value max");
        assertEquals("MAX", stored());
        COMMANDS.process(alex, "ffb config value mana");
        assertEquals("MANA", stored());
    }

    @Test
    public void commandErrorsKeepStoredValue() {
        assertError(CONSOLE, "bogus", "Unknown value of BOGUS");
        // mood holds text, so it is no valid key; Steve is no operator.
        assertError(alex, "mood", "Invalid key of MOOD");
        assertError(ExampleServer.player("Steve"), "3", "permission");
        Sponge.getServer().getOnlinePlayers().clear();
        assertError(CONSOLE, "mana", "requires a player to be online");
    }

    @Test
    public void completionOffersMaxMinAndNumericKeys() {
        // The trailing space is trimmed, so no partial word reaches completion; with m, numeric
        // MANA joins the list but text mood does not.
        assertEquals(asList("MAX", "MIN"), COMMANDS.getSuggestions(alex, "ffb config value "));
        assertEquals(asList("MAX", "MIN", "MANA"), COMMANDS.getSuggestions(alex, "ffb config value m"));
    }

    private int tick(String value) throws Exception {
        store(value);
        // The scheduler is static, so tasks submitted in earlier tests stay listed and run on this
        // tick too.
        Sponge.getScheduler().tick();
        return alex.get(Keys.FOOD_LEVEL).get();
    }

    private void assertError(CommandSource source, String value, String message) {
        try {
            COMMANDS.process(source, "ffb config value " + value);
            fail(value);
        } catch (CommandException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
        assertEquals("MAX", stored());
    }

    private String stored() {
        return plugin.getConfig().getNode(FoodBar.CONFIG_FOOD_VALUE).getString();
    }

    private void store(String value) throws Exception {
        ConfigurationNode node = plugin.getConfig();
        node.getNode(FoodBar.CONFIG_FOOD_VALUE).setValue(value);
        plugin.updateConfig(node);
    }
}
