// Stand-in for the Minecraft server that hosts the plug-in, which can't be had here: it loads the
// plug-in from plugin.yml and lets the players online and the console type commands on standard
// input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

	private final PrintStream out;
	private final JavaPlugin plugin;
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	// The server console, which holds every permission and is no player.
	private final CommandSender console = new CommandSender() {

		@Override
		public void sendMessage(String message) {
			out.println("[Console] " + message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	};

	/**
	 * Loads and enables the plug-in that plugin.yml names, with its data folder under
	 * folder/plugins. A player written op:Name is an operator.
	 */
	public StandInServer(File folder, PrintStream out, String... players) throws Exception {
		this.out = out;
		Bukkit.bars.clear();
		Bukkit.players.clear();
		for (String name : players) {
			boolean op = name.startsWith("op:");
			Bukkit.players.add(new StandInPlayer(op ? name.substring(3) : name, op, out));
		}
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor()
				.newInstance();
		for (Object label : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put(label.toString(), new PluginCommand(label.toString(), plugin));
		}
		String name = (String) description.get("name");
		plugin.init(name, new File(folder, "plugins/" + name), commands);
		plugin.onEnable();
	}

	/**
	 * Takes one line, a player's name, or Console, and what is typed; a line ending in a Tab asks
	 * for completions. Then prints the visible bars.
	 */
	public void type(String line) {
		String[] parts = line.split(" ", 2);
		String name = parts[0];
		String text = parts.length > 1 ? parts[1] : "";
		CommandSender sender = name.equals("Console") ? console
				: Bukkit.players.stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
		boolean tab = text.endsWith("\t");
		if (sender == null) {
			out.println("No player " + name + " is online");
		} else if (!text.startsWith("/")) {
			out.println("<" + name + "> " + text);
		} else {
			// Split on single spaces as a server does; completion keeps the trailing empty word.
			String[] words = text.substring(1, text.length() - (tab ? 1 : 0)).split(" ", tab ? -1 : 0);
			// Aliases in plugin.yml are not looked up here, unlike on a server.
			String label = words[0].toLowerCase(Locale.ROOT);
			String[] args = Arrays.copyOfRange(words, 1, words.length);
			PluginCommand command = commands.get(label);
			if (tab && args.length == 0) {
				out.println(commands.keySet().stream().filter(c -> c.startsWith(label)).collect(Collectors.toList()));
			} else if (command == null) {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
			} else if (tab) {
				// Throws when no completer is set; a server falls back to player names.
				out.println(command.getTabCompleter().onTabComplete(sender, command, label, args));
			} else if (!command.getExecutor().onCommand(sender, command, label, args)) {
				// A server sends the usage from plugin.yml instead, /<command> by default, with
				// the label put in.
				sender.sendMessage("/" + label);
			}
		}
		for (BossBar bar : Bukkit.bars.values()) {
			if (bar.isVisible()) {
				List<String> seenBy = bar.getPlayers().stream().map(Player::getName).collect(Collectors.toList());
				out.println("Bossbar " + bar.getTitle() + " | " + bar.getColor() + " | " + bar.getProgress() + " | "
						+ seenBy);
			}
		}
	}

	/**
	 * Starts the server in the current folder with the players given, reads lines until the end of
	 * input, then disables the plug-in.
	 */
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		StandInServer server = new StandInServer(new File("."), out, args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			server.type(line);
		}
		server.plugin.onDisable();
	}
}
