// Stand-in for a server's boss bar: it holds what the plug-in sets, for the stand-in server to show.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.KeyedBossBar;
import org.bukkit.entity.Player;

public class StandInBossBar implements KeyedBossBar {

	private final String title;
	private BarColor color;
	private double progress = 1.0;
	private boolean visible = true;
	private final List<Player> players = new ArrayList<>();

	public StandInBossBar(String title, BarColor color) {
		this.title = title;
		this.color = color;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public BarColor getColor() {
		return color;
	}

	@Override
	public void setColor(BarColor color) {
		this.color = color;
	}

	@Override
	public double getProgress() {
		return progress;
	}

	@Override
	public void setProgress(double progress) {
		if (!(progress >= 0.0 && progress <= 1.0)) {
			throw new IllegalArgumentException("Progress must be between 0.0 and 1.0 (" + progress + ")");
		}
		this.progress = progress;
	}

	@Override
	public void addPlayer(Player player) {
		if (!players.contains(player)) {
			players.add(player);
		}
	}

	@Override
	public void removeAll() {
		players.clear();
	}

	@Override
	public List<Player> getPlayers() {
		// Returns the live list, so callers can change it; Bukkit's server returns an unmodifiable
		// copy.
		return players;
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
