// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/**
 * A named player; hasPermission is true for an operator only, as a server does for a permission
 * that no plug-in declares.
 */
public interface Player extends CommandSender {

	String getName();
}
