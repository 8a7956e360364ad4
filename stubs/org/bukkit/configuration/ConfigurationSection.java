// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {

	/**
	 * The keys of this section; deep keys are not asked for.
	 */
	Set<String> getKeys(boolean deep);
}
