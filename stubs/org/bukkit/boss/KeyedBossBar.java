// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit.boss;

/**
 * What Bukkit.createBossBar and getBossBar return, so that the plug-in's calls link on a real server.
 */
public interface KeyedBossBar extends BossBar {
}
