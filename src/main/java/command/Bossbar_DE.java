/*
 * Handles the /bossbar command with German replies: after a permission check it dispatches on the
 * first argument to show an info screen, create, list, delete, recolor or refill a boss bar, or
 * store a language choice. Bars live in the server's registry under a NamespacedKey derived from
 * their ID, while the config's Bossbar.list section records which IDs exist, so add and remove
 * update both. The bar field is shared state that createBar and each lookup overwrite, and
 * addPlayer and getBar act on whatever bar was set last.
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

public class Bossbar_DE implements CommandExecutor {
	
	/**
	 * Holds the bar most recently created by createBar or fetched by remove or modify; it is null
	 * until one of these runs, so an earlier addPlayer call throws a NullPointerException.
	 */
	private BossBar bar;
	/**
	 * Only createBar writes this field; remove and modify build their keys through genKey instead
	 * of reading it.
	 */
	private NamespacedKey key;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		FileConfiguration config = Main.getPlugin().getConfig();

		// The permission gates every subcommand, the info screen included; senders without it get
		// only the missing-permission line.
		if (sender.hasPermission("bossbar.manage")) {

			/*
			 *  Wenn kein Argument übergeben wurde, so wird die Info dargestellt (/bossbar)
			 */
			if (args.length == 0) {
				
				sender.sendMessage("§7[§6§lKnuffi Bossbar§7] ----- §6Knuffi Bossbar §7-----");
				sender.sendMessage("§7[§6§lKnuffi Bossbar§7] Brauchste Hilfe? /bossbar help");
				sender.sendMessage("");
				sender.sendMessage("§7[§6§lKnuffi Bossbar§7] Created by PluginAuthor");
				sender.sendMessage("§7[§6§lKnuffi Bossbar§7] Twitch: https://stream.example/pluginauthor");
				sender.sendMessage("§7[§6§lKnuffi Bossbar§7] Youtube: PluginAuthor");
				sender.sendMessage("§7[§6§lKnuffi Bossbar§7] ------------------------");
				return true;
			}

			/*
			 * Wenn das Erste Argument "add" ist, dann wird eine neue Bossbar erstellt. 
			 * Zusätzlich wird diese in der Config gespeichert.
			 */
			if (args[0].equals("add")) {
				// Needs an ID, a color and at least one title word, e.g. "/bossbar add news RED
				// Hello big world" gives args of length 6.
				if (args.length >= 4) {

					try {

						String title = "";
						// Joins args[3] onwards with single spaces and no trailing space, so the
						// example above yields the title "Hello big world".
						for (int i = 3; i < args.length; i++) {
							if (i == args.length - 1) {
								title += args[i];
							} else {
								title += args[i] + " ";
							}
						}

						String ID = args[1];

						// The ID counts as taken when Bossbar.list.<ID> yields a non-null string;
						// the check runs before anything is created, so a duplicate leaves the
						// existing bar untouched.
						if (config.getString("Bossbar.list." + ID) != null) {
							sender.sendMessage("§7[§6§lKnuffi Bossbar§7] Bossbar §6" + ID + " §7existiert §7bereits");
							return true;
						}

						// BarColor.valueOf runs before createBar's body and accepts only exact
						// constant names such as RED; "red" throws IllegalArgumentException, which
						// the catch turns into the usage line with no bar created.
						createBar(title, BarColor.valueOf(args[2]), ID);
						// createBar already adds every online player, so this adds the sender a
						// second time; the console or a command block is no Player and is not
						// added.
						if (sender instanceof Player) {
							addPlayer((Player) sender);
						}
						// Progress 1 shows the bar completely filled.
						bar.setProgress(1);

						// Stores the untranslated title with "§7" appended under the ID's title
						// entry, which is what makes the ID count as existing later; saveConfig
						// writes it to disk at once.
						config.set("Bossbar.list." + ID + ".title", title + "§7");
						Main.getPlugin().saveConfig();

						sender.sendMessage("§7[§6§lKnuffi Bossbar§7] Bossbar §6" + ID + " §2erstellt");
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
			 * Ruft alle vorhandenen Bossbars von der Config ab.
			 */
			if (args[0].equals("list")) {
				if (args.length == 1) {

					try {
						// getKeys(false) returns only the direct child IDs, printed like "[news,
						// event]"; a missing section makes getConfigurationSection yield null and
						// the call throw, which the catch reports as no bar found.
						Set<String> bossbars = config.getConfigurationSection("Bossbar.list").getKeys(false);
						sender.sendMessage("§7[§6§lKnuffi Bossbar§7] " + bossbars);
						return true;
					} catch (Exception e) {
						sender.sendMessage("§7[§6§lKnuffi Bossbar§7] Keine Bossbar gefunden");
						return true;
					}
				} else {
					sender.sendMessage("§7[§6§lKnuffi Bossbar§7] §c/bossbar list");
					return true;
				}
			}

			/*
			 * Löscht eine Bossbar
			 */
			if (args[0].equals("remove")) {
				if (args.length == 2) {

					// The ID passes through format first, so '&' colour codes in it are translated
					// before both the config lookup and the key build.
					String name = format(args[1]);

					if (config.getString("Bossbar.list." + name) == null) {

						sender.sendMessage("§7[§6§lKnuffi Bossbar§7] Bossbar §6" + name + " §cnicht §7gefunden");
						return true;
					} else {
						try {
							// The bar is fetched before it is unregistered so its current viewers
							// can still be hidden and detached; the null check covers an ID listed
							// in the config but absent from the registry.
							bar = Bukkit.getBossBar(genKey(name));
							Bukkit.removeBossBar(genKey(name));
							if (bar != null) {
								bar.setVisible(false);
								bar.removeAll();
							}
							// Setting the ID's section to null deletes the whole entry, title
							// included, so the ID can be added again.
							config.set("Bossbar.list." + name, null);

							Main.getPlugin().saveConfig();

							sender.sendMessage("§7[§6§lKnuffi Bossbar§7] Bossbar §6" + name + " §cgelöscht");
							return true;
						} catch (Exception e) {
							// After an exception here no message is sent and control falls through
							// the remaining checks to the final return true.
							e.printStackTrace();
						}
					}
				} else {
					sender.sendMessage("§7[§6§lKnuffi Bossbar§7] §c/bossbar remove <id>");
					return true;
				}
			}

			/*
			 * Zeigt den Link zur Hilfeseite an
			 */
			if (args[0].equals("help")) {
				sender.sendMessage(
						"§7[§6§lKnuffi Bossbar§7] Hilfeseite: https://www.spigotmc.org/resources/bossbar.87973/");
				return true;
			}
			
			if (args[0].equals("modify")) {
				// Exactly four arguments are accepted, so the loop below copies only args[3] and
				// value is always a single word.
				if (args.length == 4) {
					
					String ID = args[1];
					
					if (config.getString("Bossbar.list." + ID) == null) {

						sender.sendMessage("§7[§6§lKnuffi Bossbar§7] Bossbar §6" + ID + " §cnicht §7gefunden");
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
					
					// Neither option branch returns, so an option other than color or progress
					// gets no reply and the method ends at the final return true.
					String option = args[2];
					
					if(option.equals("color")) {
						try {
							// If no bar is registered under the ID, getBossBar returns null and
							// setColor throws; that and an unknown color name both end in the
							// color usage line.
							bar = Bukkit.getBossBar(genKey(ID));
							bar.setColor(BarColor.valueOf(value));
							
							sender.sendMessage("§7[§6§lKnuffi Bossbar§7] Die Farbe wurde zu §6" + value + " §7geändert");
						}catch (Exception e) {
							sender.sendMessage("§7[§6§lKnuffi Bossbar§7] §c/bossbar modify <ID> color <color>");
						}
					}
					
					if(option.equals("progress")) {
						try {
							bar = Bukkit.getBossBar(genKey(ID));
							// A value that is not a number makes parseDouble throw
							// NumberFormatException, caught below; e.g. "0.5" shows the bar half
							// filled.
							bar.setProgress(Double.parseDouble(value));
							
							sender.sendMessage("§7[§6§lKnuffi Bossbar§7] Der Fortschritt ist nun bei §6" + value);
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
			 * Ändert die Sprache des Plugins. z.B.: /bossbar language <language>
			 */
			if (args[0].equals("language")) {
				// The choice is only written to the config as DEU or ENG; this running executor
				// keeps its German replies, hence the request to reload.
				if (args.length == 2) {
					if (args[1].equals("Deutsch")) {
						config.set("Language", "DEU");

						sender.sendMessage("§7[§6§lKnuffi Bossbar§7] Sprache geändert. Biite reloade den Server.");

						Main.getPlugin().saveConfig();
						return true;
					} else if (args[1].equals("English")) {
						config.set("Language", "ENG");

						sender.sendMessage("§7[§6§lKnuffi Bossbar§7] Sprache geändert. Biite reloade den Server.");

						Main.getPlugin().saveConfig();
						return true;
					} else {
						sender.sendMessage(
								"§7[§6§lKnuffi Bossbar§7] §cDas Plugin supportet nur Deutsch und Englisch bis jetzt");
						return true;
					}
				} else {
					sender.sendMessage("§7[§6§lKnuffi Bossbar§7] §c/bossbar language <language>");
					return true;
				}
			}

		} else {
			sender.sendMessage("§7[§6§lKnuffi Bossbar§7] §cFehlende Rechte  : bossbar.manage");
			return true;
		}

		// Reached by an unknown subcommand, which gets no reply, and by the modify branches; every
		// path returns true, so Bukkit never shows the command's usage text.
		return true;
	}

	/*
	 * Dem Spiler eine Bossbar zuweißen (only Runntime)
	 */
	public void addPlayer(Player p) {
		// Targets whichever bar was created or looked up last, not a bar chosen by ID.
		bar.addPlayer(p);
	}

	public BossBar getBar() {
		return bar;
	}

	private NamespacedKey genKey(String ID) {
		// Wraps "KEY" in the ID on both sides, e.g. ID "news" gives "newsKEYnews" in the plugin's
		// namespace.
		return new NamespacedKey(Main.getPlugin(), ID + "KEY" + ID);
	}

	/*
	 * Eine neue Bossbar mit einem Namen, Farbe und ID erstellen
	 */
	public void createBar(String name, BarColor color, String ID) {
		// Uses the same scheme as genKey; if the two differ, remove and modify no longer find bars
		// made here.
		key = new NamespacedKey(Main.getPlugin(), ID + "KEY" + ID);

		// The shown title has '&' codes translated, e.g. "&cHello" appears red; the style is
		// always SOLID.
		bar = Bukkit.createBossBar(key, format(name), color, BarStyle.SOLID);
		bar.setVisible(true);

		// Only players online at this moment are added; players joining later are not added here.
		for (Player p : Bukkit.getOnlinePlayers()) {
			addPlayer(p);
		}
	}

	private String format(String msg) {
		// Replaces '&' with '§' only where a valid colour or format code follows; other '&'
		// characters stay.
		return ChatColor.translateAlternateColorCodes('&', msg);

	}
}
