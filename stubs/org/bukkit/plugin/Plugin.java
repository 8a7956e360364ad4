// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit.plugin;

import org.bukkit.command.CommandExecutor;

public interface Plugin extends CommandExecutor {

	String getName();
}
