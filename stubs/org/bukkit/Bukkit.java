// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.KeyedBossBar;
import org.bukkit.entity.Player;

import standin.StandInBossBar;

public final class Bukkit {

	/**
	 * The bars registered by key and the players online; the stand-in server fills them.
	 */
	public static final Map<NamespacedKey, KeyedBossBar> bars = new LinkedHashMap<>();
	public static final List<Player> players = new ArrayList<>();

	public static KeyedBossBar createBossBar(NamespacedKey key, String title, BarColor color, BarStyle style,
			BarFlag... flags) {
		// This stub ignores style and flags; Bukkit applies them.
		KeyedBossBar bar = new StandInBossBar(title, color);
		bars.put(key, bar);
		return bar;
	}

	public static KeyedBossBar getBossBar(NamespacedKey key) {
		return bars.get(key);
	}

	public static boolean removeBossBar(NamespacedKey key) {
		return bars.remove(key) != null;
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return players;
	}
}
