/*
 * Drives the /bossbar command end to end by typing lines as Steve, an operator, as Alex, who holds
 * no permissions, or as the Console. It then checks the captured output and the config.yml the
 * plug-in saves. Each type() call builds a new server over the same temp folder, so boss bars
 * vanish between calls but saved config stays, which the language tests rely on. After every typed
 * line the server prints each visible bar as "Bossbar title | color | progress | players", so
 * expected text interleaves replies with those lines.
 */
package command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Each job as players type it on the stand-in server, Steve an operator and Alex not.
 */
class BossbarTest {

	/**
	 * Every plug-in reply begins with this, so a change to the plug-in's prefix breaks nearly
	 * every assertion here.
	 */
	private static final String PREFIX = "§7[§6§lKnuffi Bossbar§7] ";

	/**
	 * JUnit gives each test method a fresh empty folder, shared by all type() calls within that
	 * test.
	 */
	@TempDir
	File folder;

	/**
	 * Returns everything printed during the call: player and console replies prefixed [Name], tab
	 * completions, and bar lines.
	 */
	private String type(String... lines) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The op: prefix makes Steve hold every permission, while Alex holds none.
		StandInServer server = new StandInServer(folder, new PrintStream(bytes, true, StandardCharsets.UTF_8),
				"op:Steve", "Alex");
		for (String line : lines) {
			server.type(line);
		}
		return bytes.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Reads config.yml from disk each time, so it shows only what the plug-in has saved.
	 */
	private FileConfiguration config() {
		return FileConfiguration.load(new File(folder, "plugins/Bossbar/config.yml"));
	}

	@Test
	void infoNeedsThePermission() throws Exception {
		String out = type("Steve /bossbar", "Alex /bossbar");
		assertTrue(out.contains("[Steve] " + PREFIX + "Need help? /bossbar help"));
		assertTrue(out.contains("[Alex] " + PREFIX + "§cMissing Permissions  : bossbar.manage"));
	}

	@Test
	void add() throws Exception {
		// The second "news" add hits a duplicate id, "ORANGE" is no bar colour, and the last
		// "other" has no title, so two usage replies are expected and "other" is never saved.
		String out = type("Steve /bossbar add news RED &6Hello World", "Steve /bossbar add news BLUE Again",
				"Steve /bossbar add other ORANGE Title", "Steve /bossbar add other RED",
				"Console /bossbar add desk RED Desk");
		// Both online players are added to the new bar, and the & code typed in the title is shown
		// as §.
		assertTrue(out.contains("[Steve] " + PREFIX + "Bossbar §6news §2created\n"
				+ "Bossbar §6Hello World | RED | 1.0 | [Steve, Alex]\n"));
		assertEquals("&6Hello World§7", config().getString("Bossbar.list.news.title"));
		assertTrue(out.contains(PREFIX + "Bossbar §6news §7exists §7already"));
		// Split minus one counts occurrences, which holds because bar lines always follow the
		// reply, so the usage text never ends the output.
		assertEquals(2, out.split("§c/bossbar add <id> <color> <title>").length - 1);
		assertNull(config().getString("Bossbar.list.other"));
		// endsWith proves the console reply comes last and that bars are listed in creation order.
		assertTrue(out.endsWith("[Console] " + PREFIX + "Bossbar §6desk §2created\n"
				+ "Bossbar §6Hello World | RED | 1.0 | [Steve, Alex]\n"
				+ "Bossbar Desk | RED | 1.0 | [Steve, Alex]\n"));
	}

	@Test
	void list() throws Exception {
		// With no config in a fresh folder there are no bars to list.
		assertTrue(type("Steve /bossbar list").contains(PREFIX + "No Bossbars found"));
		String out = type("Steve /bossbar add news RED News", "Steve /bossbar add info RED Info",
				"Steve /bossbar list");
		assertTrue(out.contains(PREFIX + "[news, info]"));
	}

	@Test
	void remove() throws Exception {
		String out = type("Steve /bossbar add news RED News", "Steve /bossbar remove news",
				"Steve /bossbar remove ghost");
		// Cuts the output at the deletion reply, so later checks see only what followed.
		String after = out.substring(out.indexOf("§cdeleted"));
		assertFalse(after.contains("Bossbar News"));
		assertNull(config().getString("Bossbar.list.news"));
		assertTrue(after.contains(PREFIX + "Bossbar §6ghost §cnot §7found"));
	}

	@Test
	void help() throws Exception {
		assertTrue(type("Steve /bossbar help").contains(PREFIX + "Helppage: "));
	}

	@Test
	void modify() throws Exception {
		String out = type("Steve /bossbar add news RED News", "Steve /bossbar modify news color BLUE",
				"Steve /bossbar modify news progress 0.5", "Steve /bossbar modify news progress 1.5",
				"Steve /bossbar modify ghost color RED");
		// The bar line printed after each reply shows the change took effect on the bar itself.
		assertTrue(out.contains(PREFIX + "The Color changed to §6BLUE\nBossbar News | BLUE | 1.0 |"));
		assertTrue(out.contains(PREFIX + "The Progress changed to §60.5\nBossbar News | BLUE | 0.5 |"));
		// Progress 1.5 is rejected with usage and the bar keeps 0.5.
		assertTrue(out.contains(PREFIX + "§c/bossbar modify <ID> progress <0.0 - 1.0>\nBossbar News | BLUE | 0.5 |"));
		assertTrue(out.contains(PREFIX + "Bossbar §6ghost §cnot §7found"));
	}

	@Test
	void languageAppliesAfterARestart() throws Exception {
		String out = type("Steve /bossbar language Klingon", "Steve /bossbar language Deutsch");
		assertTrue(out.contains(PREFIX + "§cThe Plugin only support English and German yet"));
		assertEquals("DEU", config().getString("Language"));
		// A new type() call reloads the saved DEU setting, so only now are replies in German.
		assertTrue(type("Steve /bossbar").contains(PREFIX + "Brauchste Hilfe? /bossbar help"));
	}

	@Test
	void tabCompletion() throws Exception {
		// A trailing Tab asks for completions, and "/bossbar \t" completes an empty first
		// argument.
		String out = type("Steve /bossbar \t", "Steve /bossbar add news \t", "Steve /bossbar add news RED News",
				"Steve /bossbar remove \t", "Steve /bossbar modify \t", "Steve /bossbar modify news \t");
		// No bar exists yet after the first two completions, so no bar lines come between them.
		assertTrue(out.startsWith("[add, list, remove, help, language, modify]\n"
				+ "[BLUE, GREEN, PINK, PURPLE, RED, WHITE, YELLOW]\n"));
		assertTrue(out.endsWith("[news]\nBossbar News | RED | 1.0 | [Steve, Alex]\n"
				+ "[news]\nBossbar News | RED | 1.0 | [Steve, Alex]\n"
				+ "[color, progress]\nBossbar News | RED | 1.0 | [Steve, Alex]\n"));
	}

	@Test
	void germanAddAndRemove() throws Exception {
		type("Steve /bossbar language Deutsch");
		String out = type("Steve /bossbar add news RED News", "Console /bossbar remove news");
		assertTrue(out.contains(PREFIX + "Bossbar §6news §2erstellt\nBossbar News | RED | 1.0 | [Steve, Alex]\n"));
		// No bar line follows the console's reply, so the removal also took the bar off the
		// server.
		assertTrue(out.endsWith("[Console] " + PREFIX + "Bossbar §6news §cgelöscht\n"));
	}
}
