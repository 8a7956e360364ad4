// Stand-in for a player on the stand-in server: its messages are printed as [Name] message.
package standin;

import java.io.PrintStream;

import org.bukkit.entity.Player;

public class StandInPlayer implements Player {

	private final String name;
	private final boolean op;
	private final PrintStream out;

	public StandInPlayer(String name, boolean op, PrintStream out) {
		this.name = name;
		this.op = op;
		this.out = out;
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * An operator holds every permission, the others none.
	 */
	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}
}
