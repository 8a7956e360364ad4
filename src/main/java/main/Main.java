/*
 * Bukkit plugin entry point that stores its instance in a static field on enable, then chooses the
 * bossbar command's executor from the config's Language value and attaches the tab completer.
 */
package main;

import command.Bossbar_DE;
import command.Bossbar_ENG;
import command.TabComplet;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Set in onEnable, so getPlugin returns null before the plugin is enabled.
	 */
	private static Main plugin;

	@Override
	public void onEnable() {
		plugin = this;
		FileConfiguration config = Main.getPlugin().getConfig();

		try {
			if (config.getString("Language").equals("DEU")) {
				Main.getPlugin().getCommand("bossbar").setExecutor(new Bossbar_DE());
			}

			if (config.getString("Language").equals("ENG")) {
				Main.getPlugin().getCommand("bossbar").setExecutor(new Bossbar_ENG());
			}
			Main.getPlugin().getCommand("bossbar").setTabCompleter(new TabComplet());
		} catch (Exception e) {
			Main.getPlugin().getCommand("bossbar").setExecutor(new Bossbar_ENG());
			Main.getPlugin().getCommand("bossbar").setTabCompleter(new TabComplet());
		}

	}

	@Override
	public void onDisable() {

	}

	public static Main getPlugin() {
		return plugin;
	}

}
