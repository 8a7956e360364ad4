// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit.boss;

public enum BarColor {
	BLUE, GREEN, PINK, PURPLE, RED, WHITE, YELLOW
}
