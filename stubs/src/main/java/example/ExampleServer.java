// Example host: a plain stand-in for the Minecraft server, loading the plug-in as it does.
package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Collection;

import org.fendatra.foodbar.FoodBar;
import org.spongepowered.api.Sponge;
import org.spongepowered.api.command.CommandException;
import org.spongepowered.api.command.CommandSource;
import org.spongepowered.api.data.key.Key;
import org.spongepowered.api.data.key.Keys;
import org.spongepowered.api.entity.living.player.Player;
import org.spongepowered.api.event.Listener;
import org.spongepowered.api.event.game.state.GameStartedServerEvent;

public final class ExampleServer {

    public static void main(String[] args) throws Exception {
        Collection<Player> players = Sponge.getServer().getOnlinePlayers();
        for (String arg : args) {
            players.add(player(arg));
        }
        start(FoodBar.class);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            CommandSource source = permission -> true;
            for (Player player : players) {
                if (line.startsWith(player.getName() + ": ")) {
                    source = player;
                    line = line.substring(player.getName().length() + 2);
                }
            }
            if (line.endsWith("\t")) {
                System.out.println(Sponge.getCommandManager().getSuggestions(source, line));
            } else {
                try {
                    System.out.println(Sponge.getCommandManager().process(source, line).toString().toLowerCase());
                } catch (CommandException e) {
                    System.out.println(e.getMessage());
                }
            }
            Sponge.getScheduler().tick();
            for (Player player : players) {
                System.out.println(player.getName() + " food " + player.get(Keys.FOOD_LEVEL).get());
            }
        }
    }

    public static <T> T start(Class<T> pluginClass) throws Exception {
        // Built with a plain no-argument constructor here; Sponge builds plugins through
        // dependency injection.
        T plugin = pluginClass.newInstance();
        for (Method method : pluginClass.getMethods()) {
            if (method.isAnnotationPresent(Listener.class)) {
                // Every @Listener method gets a new server-started event, whatever its parameter
                // type; Sponge dispatches listeners by event type.
                method.invoke(plugin, new GameStartedServerEvent());
            }
        }
        return plugin;
    }

    public static Player player(String arg) {
        boolean operator = arg.startsWith("+");
        String[] parts = arg.substring(operator ? 1 : 0).split(":", 2);
        Player player = new Player(parts[0], operator);
        for (String pair : parts.length > 1 ? parts[1].split(",") : new String[0]) {
            String[] keyValue = pair.split("=", 2);
            Object value;
            try {
                value = Double.valueOf(keyValue[1]);
            } catch (NumberFormatException e) {
                value = keyValue[1];
            }
            player.offer(new Key<>(keyValue[0].replace('_', ' ')), value);
        }
        return player;
    }
}
