// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit.boss;

/**
 * The plug-in passes no flags, so none is declared.
 */
public enum BarFlag {
}
