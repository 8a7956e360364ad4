/*
 * Checks which executor /bossbar gets for each Language value in config.yml. enable() writes the
 * config, or writes nothing when given null, then starts a server that loads and enables the
 * plug-in. Calls in one test share the folder and overwrite the same file.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.command.PluginCommand;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import command.Bossbar_DE;
import command.Bossbar_ENG;
import command.TabComplet;
import standin.StandInServer;

class MainTest {

	@TempDir
	File folder;

	/**
	 * A null config writes no file, which gives the default only while the folder is still empty,
	 * as on a test's first call.
	 */
	private PluginCommand enable(String config) throws Exception {
		if (config != null) {
			File file = new File(folder, "plugins/Bossbar/config.yml");
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), config);
		}
		// Output is discarded, since only the command wiring is checked.
		new StandInServer(folder, new PrintStream(OutputStream.nullOutputStream()), "op:Steve");
		return Main.getPlugin().getCommand("bossbar");
	}

	@Test
	void enableChoosesTheExecutorFromLanguage() throws Exception {
		// With no config file the English executor is chosen.
		PluginCommand bossbar = enable(null);
		assertInstanceOf(Bossbar_ENG.class, bossbar.getExecutor());
		assertInstanceOf(TabComplet.class, bossbar.getTabCompleter());

		bossbar = enable("Language: DEU\n");
		assertInstanceOf(Bossbar_DE.class, bossbar.getExecutor());
		assertInstanceOf(TabComplet.class, bossbar.getTabCompleter());

		// Any other language leaves the plug-in itself as the executor.
		bossbar = enable("Language: FRA\n");
		assertSame(Main.getPlugin(), bossbar.getExecutor());
		assertInstanceOf(TabComplet.class, bossbar.getTabCompleter());
	}
}
