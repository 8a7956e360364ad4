// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private String name;
	private File configFile;
	private Map<String, PluginCommand> commands;
	private FileConfiguration config;

	/**
	 * Called by the stand-in server's loader before onEnable.
	 */
	public final void init(String name, File dataFolder, Map<String, PluginCommand> commands) {
		this.name = name;
		this.configFile = new File(dataFolder, "config.yml");
		this.commands = commands;
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * Loaded from config.yml in the data folder on first use.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			// Unlike Bukkit, no defaults from the jar's config.yml are applied.
			config = FileConfiguration.load(configFile);
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	/**
	 * The executor of a command until the plug-in sets one: it handles nothing.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
