// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit.boss;

import java.util.List;

import org.bukkit.entity.Player;

public interface BossBar {

	String getTitle();

	BarColor getColor();

	void setColor(BarColor color);

	double getProgress();

	/**
	 * Throws IllegalArgumentException for a progress outside 0.0 to 1.0.
	 */
	void setProgress(double progress);

	/**
	 * A player who sees the bar already is not added again.
	 */
	void addPlayer(Player player);

	void removeAll();

	List<Player> getPlayers();

	boolean isVisible();

	void setVisible(boolean visible);
}
