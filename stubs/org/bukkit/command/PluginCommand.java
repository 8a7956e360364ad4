// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

/**
 * A command that plugin.yml declares; its executor is the owning plug-in until one is set.
 */
public final class PluginCommand extends Command {

	private CommandExecutor executor;
	private TabCompleter completer;

	public PluginCommand(String name, Plugin owner) {
		super(name);
		executor = owner;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		// Null stays null here; Bukkit falls back to the owner.
		this.executor = executor;
	}

	public TabCompleter getTabCompleter() {
		return completer;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}
}
