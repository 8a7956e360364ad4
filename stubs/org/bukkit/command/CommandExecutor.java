// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit.command;

public interface CommandExecutor {

	/**
	 * Returns false when the server should show the command's usage.
	 */
	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
