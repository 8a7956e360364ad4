/*
 * Handles the /bossbar command with English replies, using the same dispatch as the German
 * executor: a permission check, then branches for info, add, list, remove, help, modify and
 * language keyed on the first argument. Each bar is registered with the server under a key derived
 * from its ID, and its title is recorded under Bossbar.list in the plugin config, which add,
 * remove and modify consult to decide whether an ID exists. The bar field carries the last created
 * or looked-up bar between calls, and addPlayer and getBar depend on it.
 */
package command;

import java.util.Set;

import main.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Bossbar_ENG implements CommandExecutor  {

	/**
	 * Null until createBar runs or remove or modify fetch a bar; each of those overwrites it.
	 */
	private BossBar bar;
	/**
	 * Written only by createBar; the lookups build their own keys with genKey.
	 */
	private NamespacedKey key;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		FileConfiguration config = Main.getPlugin().getConfig();

		// Nothing, not even the info screen, is shown to a sender lacking bossbar.manage.
		if (sender.hasPermission("bossbar.manage")) {

			/*
			 *  If no Argument has been passed, the Info will be display.
			 */
			if (args.length == 0) {
				
				sender.sendMessage("§7[§6§lKnuffi Bossbar§7] ----- §6Knuffi Bossbar §7-----");
				sender.sendMessage("§7[§6§lKnuffi Bossbar§7] Need help? /bossbar help");
				sender.sendMessage("");
				sender.sendMessage("§7[§6§lKnuffi Bossbar§7] Created by PluginAuthor");
				sender.sendMessage("§7[§6§lKnuffi Bossbar§7] Twitch: https://stream.example/pluginauthor");
				sender.sendMessage("§7[§6§lKnuffi Bossbar§7] Youtube: PluginAuthor");
				sender.sendMessage("§7[§6§lKnuffi Bossbar§7] ------------------------");
				return true;
			}

			/*
			 * If the first Argument is "add", then it will be added a new bossbar.
			 * After thate it gets saved in the config
			 */
			if (args[0].equals("add")) {
				// Four or more arguments: ID, color, then a title of one or more words.
				if (args.length >= 4) {

					try {

						String title = "";
						// Concatenates args[3] to the end with one space between words, e.g. args
						// "Hello", "big", "world" give "Hello big world".
						for (int i = 3; i < args.length; i++) {
							if (i == args.length - 1) {
								title += args[i];
							} else {
								title += args[i] + " ";
							}
						}

						String ID = args[1];

						// A non-null string under Bossbar.list.<ID> means the ID is in use; the
						// branch stops before creating anything, so the existing bar remains.
						if (config.getString("Bossbar.list." + ID) != null) {
							sender.sendMessage("§7[§6§lKnuffi Bossbar§7] Bossbar §6" + ID + " §7exists §7already");
							return true;
						}

						// The color name is parsed before createBar executes, so an unknown name
						// such as "red" throws IllegalArgumentException into the catch and no bar
						// is made; createBar has already added every online player, the sender
						// included.
						createBar(title, BarColor.valueOf(args[2]), ID);
						// The sender may also be the console or a command block, which is no Player.
						if (sender instanceof Player) {
							addPlayer((Player) sender);
						}
						// Starts the new bar full at 1.
						bar.setProgress(1);

						// Writing the title entry is what later makes the ID count as present; the
						// raw title with "§7" appended is saved, and saveConfig persists it
						// immediately.
						config.set("Bossbar.list." + ID + ".title", title + "§7");
						Main.getPlugin().saveConfig();

						sender.sendMessage("§7[§6§lKnuffi Bossbar§7] Bossbar §6" + ID + " §2created");
						return true;
					} catch (Exception e) {
						sender.sendMessage("§7[§6§lKnuffi Bossbar§7] §c/bossbar add <id> <color> <title>");
						return true;
					}
				} else {
					sender.sendMessage("§7[§6§lKnuffi Bossbar§7] §c/bossbar add <id> <color> <title>");
					return true;
				}
			}

			/*
			 * loads all vorhandenen Bossbars from the config.
			 */
			if (args[0].equals("list")) {
				if (args.length == 1) {

					try {
						// Lists only the first-level IDs; without a Bossbar.list section the null
						// from getConfigurationSection throws and the catch sends "No Bossbars
						// found".
						Set<String> bossbars = config.getConfigurationSection("Bossbar.list").getKeys(false);
						sender.sendMessage("§7[§6§lKnuffi Bossbar§7] " + bossbars);
						return true;
					} catch (Exception e) {
						sender.sendMessage("§7[§6§lKnuffi Bossbar§7] No Bossbars found");
						return true;
					}
				} else {
					sender.sendMessage("§7[§6§lKnuffi Bossbar§7] §c/bossbar list");
					return true;
				}
			}

			/*
			 * Remove one Bossbar
			 */
			if (args[0].equals("remove")) {
				if (args.length == 2) {

					// format translates '&' codes in the ID before it is used for both the config
					// lookup and genKey.
					String name = format(args[1]);

					if (config.getString("Bossbar.list." + name) == null) {

						sender.sendMessage("§7[§6§lKnuffi Bossbar§7] Bossbar §6" + name + " §cnot §7found");
						return true;
					} else {
						try {
							// Fetching before unregistering lets the bar be hidden and cleared of
							// viewers; a null result, an ID known to the config but not
							// registered, skips that step.
							bar = Bukkit.getBossBar(genKey(name));
							Bukkit.removeBossBar(genKey(name));
							if (bar != null) {
								bar.setVisible(false);
								bar.removeAll();
							}
							// Removes the ID's entire config section so that add accepts the same
							// ID again.
							config.set("Bossbar.list." + name, null);

							Main.getPlugin().saveConfig();

							sender.sendMessage("§7[§6§lKnuffi Bossbar§7] Bossbar §6" + name + " §cdeleted");
							return true;
						} catch (Exception e) {
							// No reply is sent on failure; control continues to the final return
							// true.
							e.printStackTrace();
						}
					}
				} else {
					sender.sendMessage("§7[§6§lKnuffi Bossbar§7] §c/bossbar remove <id>");
					return true;
				}
			}

			/*
			 * Display the link to the help page
			 */
			if (args[0].equals("help")) {
				sender.sendMessage(
						"§7[§6§lKnuffi Bossbar§7] Helppage: https://www.spigotmc.org/resources/bossbar.87973/");
				return true;
			}
			
			if (args[0].equals("modify")) {
				// With exactly four arguments the loop below copies only args[3] into value.
				if (args.length == 4) {
					
					String ID = args[1];
					
					if (config.getString("Bossbar.list." + ID) == null) {

						sender.sendMessage("§7[§6§lKnuffi Bossbar§7] Bossbar §6" + ID + " §cnot §7found");
						return true;
					}
					
					String value = "";
					for (int i = 3; i < args.length; i++) {
						if (i == args.length - 1) {
							value += args[i];
						} else {
							value += args[i] + " ";
						}
					}
					
					// The color and progress branches do not return, so any other option sends
					// nothing and falls through to the final return true.
					String option = args[2];
					
					if(option.equals("color")) {
						try {
							// A null bar from getBossBar or a color not matching a BarColor
							// constant both end in the catch's usage message.
							bar = Bukkit.getBossBar(genKey(ID));
							bar.setColor(BarColor.valueOf(value));
							
							sender.sendMessage("§7[§6§lKnuffi Bossbar§7] The Color changed to §6" + value);
						}catch (Exception e) {
							sender.sendMessage("§7[§6§lKnuffi Bossbar§7] §c/bossbar modify <ID> color <color>");
						}
					}
					
					if(option.equals("progress")) {
						try {
							bar = Bukkit.getBossBar(genKey(ID));
							// parseDouble rejects non-numbers with NumberFormatException; e.g.
							// "0.25" shows a quarter-filled bar.
							bar.setProgress(Double.parseDouble(value));
							
							sender.sendMessage("§7[§6§lKnuffi Bossbar§7] The Progress changed to §6" + value);
						}catch (Exception e) {
							sender.sendMessage("§7[§6§lKnuffi Bossbar§7] §c/bossbar modify <ID> progress <0.0 - 1.0>");
						}
					}
				}else {
					sender.sendMessage("§7[§6§lKnuffi Bossbar§7] §c/bossbar modify <ID> <option> <value>");
					return true;
				}
			}

			/*
			 * Changes the Language of the Plugin. For Example: /bossbar language <language>
			 */
			if (args[0].equals("language")) {
				// Saves DEU or ENG under Language; the reply asks for a reload because this
				// instance keeps answering in English.
				if (args.length == 2) {
					if (args[1].equals("Deutsch")) {
						config.set("Language", "DEU");

						sender.sendMessage("§7[§6§lKnuffi Bossbar§7] Language changed. Please reload to confirm");

						Main.getPlugin().saveConfig();
						return true;
					} else if (args[1].equals("English")) {
						config.set("Language", "ENG");

						sender.sendMessage("§7[§6§lKnuffi Bossbar§7] Language changed. Please reload to confirm");

						Main.getPlugin().saveConfig();
						return true;
					} else {
						sender.sendMessage(
								"§7[§6§lKnuffi Bossbar§7] §cThe Plugin only support English and German yet");
						return true;
					}
				} else {
					sender.sendMessage("§7[§6§lKnuffi Bossbar§7] §c/bossbar language <language>");
					return true;
				}
			}

		} else {
			sender.sendMessage("§7[§6§lKnuffi Bossbar§7] §cMissing Permissions  : bossbar.manage");
			return true;
		}

		// Unknown subcommands and the modify branches end here; since nothing returns false,
		// Bukkit never prints the usage text.
		return true;
	}

	/*
	 * Adds a player to the Bossbar (only for Runntime)
	 */
	public void addPlayer(Player p) {
		// Acts on the shared bar field, so it affects the bar set most recently.
		bar.addPlayer(p);
	}

	public BossBar getBar() {
		return bar;
	}

	private NamespacedKey genKey(String ID) {
		// Builds ID + "KEY" + ID in the plugin's namespace, e.g. "newsKEYnews" for ID "news".
		return new NamespacedKey(Main.getPlugin(), ID + "KEY" + ID);
	}

	/*
	 * Create a new Bossbar with Name, Color and ID.
	 */
	public void createBar(String name, BarColor color, String ID) {
		// Must produce the same string as genKey so later lookups find this bar.
		key = new NamespacedKey(Main.getPlugin(), ID + "KEY" + ID);

		// The displayed title has its '&' codes translated; the style is fixed to SOLID.
		bar = Bukkit.createBossBar(key, format(name), color, BarStyle.SOLID);
		bar.setVisible(true);

		// Adds the players online now; anyone joining afterwards is not added by this loop.
		for (Player p : Bukkit.getOnlinePlayers()) {
			addPlayer(p);
		}
	}

	private String format(String msg) {
		// Converts '&' to '§' only before a valid colour or format code.
		return ChatColor.translateAlternateColorCodes('&', msg);

	}	
}
