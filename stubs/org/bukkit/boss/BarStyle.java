// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit.boss;

public enum BarStyle {
	/**
	 * Bukkit also has segmented styles.
	 */
	SOLID
}
