// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {

	/**
	 * args ends with the word being typed, which may be empty.
	 */
	List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args);
}
