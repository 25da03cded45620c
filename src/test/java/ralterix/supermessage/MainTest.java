/*
 * Tests a chat-message plug-in end to end. Each test writes a config.yml into a JUnit temporary
 * directory, starts a StandInServer over it, and then drives the server with console lines and
 * ticks. All server output goes into one shared byte buffer. start clears that buffer after
 * loading, and run, runs and printed each return the buffer's text and clear it, so every
 * assertion sees only its own step's output. start must come first in a test, because run and runs
 * use the server it sets. Assertions also reread config.yml through file() to check what the
 * plug-in saved.
 */
package ralterix.supermessage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Each feature of the plug-in, tried through the stand-in server that loads it as its console start does. */
class MainTest {
	/**
	 * Every command reply checked below begins with this exact text, colour codes included,
	 * followed by one space.
	 */
	static final String PREFIX = "§a[§6Super§bMessage§a]§r ";

	/**
	 * JUnit injects a fresh directory for each test, so each test gets its own plugins folder and
	 * config.yml.
	 */
	@TempDir
	File base;
	/**
	 * The PrintStream built in start autoflushes into this buffer, so output is readable as soon
	 * as a call returns.
	 */
	final ByteArrayOutputStream output = new ByteArrayOutputStream();
	StandInServer server;

	/** Writes config.yml before the server loads the plug-in, then starts it. */
	void start(String config) throws Exception {
		File file = new File(base, "plugins/SuperMessage/config.yml");
		// Creates plugins/SuperMessage first so that writing the file into a new temporary
		// directory does not fail.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), config.getBytes(StandardCharsets.UTF_8));
		server = new StandInServer(base, new PrintStream(output, true, "UTF-8"));
		server.load();
		// Drops whatever the server printed while loading, so the first run or runs call returns
		// only its own output.
		output.reset();
	}

	/** Runs console lines and returns what they printed. */
	String run(String... lines) throws Exception {
		for (String line : lines) {
			server.handle(line);
		}
		return printed();
	}

	/** Runs the plug-in's scheduled task the given number of times and returns what it printed. */
	String runs(int count) throws Exception {
		// Each run is twenty ticks, so runs(1) calls tick twenty times and runs(0) calls it not at
		// all.
		for (int i = 0; i < count * 20; i++) {
			server.tick();
		}
		return printed();
	}

	String printed() throws Exception {
		// Decodes with the same charset the PrintStream encodes with, so each section sign comes
		// back as a single character.
		String text = output.toString("UTF-8");
		output.reset();
		return text;
	}

	FileConfiguration file() throws Exception {
		// Loads the file from disk on every call, so assertions see what the plug-in last saved
		// rather than a cached copy.
		FileConfiguration config = new FileConfiguration();
		config.load(new File(base, "plugins/SuperMessage/config.yml"));
		return config;
	}

	@Test
	void enableWritesEveryDefaultAndKeepsTheFilesValues() throws Exception {
		// Only messages.join is given here. The assertions below check that enabling the plug-in
		// filled in the other defaults without overwriting this one key.
		start("messages:\n  join: kept %player%\n");
		FileConfiguration file = file();
		assertEquals("kept %player%", file.getString("messages.join"));
		assertEquals("&6Player &4%player% &6left the game!", file.getString("messages.leave"));
		assertEquals("false", file.getString("plugin.chat-color.needs-permission"));
		assertEquals(60, file.getInt("messages.randommessages.m9.timer"));
		assertEquals("&cThis is a bossbar! &aMade by SuperMessage!", file.getString("messages.bossbar.bb9.text"));
		assertEquals("&cYou can't have more than 1 file!", file.getString("commands.motd.many.servericon"));
		assertEquals(5, file.getInt("messages.bossbar.changetime"));
		assertEquals("true", file.getString("plugin.enable.bossbar"));
	}

	@Test
	void joinLeaveAndDeathMessagesReplaceTheServers() throws Exception {
		start("");
		// contains rather than equals, because a join also prints three title lines before this
		// chat line.
		assertTrue(run("join Steve").contains("[Chat] §6Player §4Steve §6joined the game!\n"));
		assertEquals("[Chat] §bSteve §adied!\n", run("death Steve"));
		assertEquals("[Chat] §6Player §4Steve §6left the game!\n", run("quit Steve"));
	}

	@Test
	void aSwitchTurnedOffLeavesTheServersMessages() throws Exception {
		start("plugin:\n  enable:\n    join: false\n    leave: false\n    death: false\n    title: false\n");
		assertEquals("[Chat] §eAlex joined the game\n", run("join Alex"));
		assertEquals("[Chat] Alex died\n", run("death Alex"));
		// With the title switch off, a world change prints nothing at all.
		assertEquals("", run("world Alex world_nether"));
		assertEquals("[Chat] §eAlex left the game\n", run("quit Alex"));
	}

	@Test
	void titlesOnJoinAndOnWorldChange() throws Exception {
		// The property sets the server name used in the title. It is cleared in finally so that
		// later tests see the default name.
		System.setProperty("standin.server-name", "Test Server");
		try {
			start("");
			String title = "[Title to Steve] §bWelcome to §aTest Server / §bLogged in as: §aSteve\n";
			// startsWith, because the join chat line follows the three titles.
			assertTrue(run("join Steve").startsWith(title + title + title));
			assertEquals(title + title + title, run("world Steve world_nether"));
		} finally {
			System.clearProperty("standin.server-name");
		}
	}

	@Test
	void chatIsFormattedAndColoured() throws Exception {
		start("");
		// Moving to "nether" makes the chat tag read [nether] instead of the [world] seen in the
		// next test.
		run("join Steve", "world Steve nether");
		// Traced: "&cred 100%" becomes "§cred 100%" after the fixed §6, and the percent sign
		// passes through literally.
		assertEquals("[Chat] §d[nether]§b[Steve]§a: §6§cred 100%\n", run("chat Steve &cred 100%"));
	}

	@Test
	void chatColourNeedsThePermissionWhenSoSet() throws Exception {
		start("plugin:\n  chat-color:\n    needs-permission: true\n");
		run("join Steve");
		// Without op, the &c stays literal. After op Steve, the same code is translated to §c.
		assertEquals("[Chat] §d[world]§b[Steve]§a: §6&cplain 5%\n", run("chat Steve &cplain 5%"));
		run("op Steve");
		assertEquals("[Chat] §d[world]§b[Steve]§a: §6§cred\n", run("chat Steve &cred"));
	}

	@Test
	void chatWithTheFormatOffOnlyChangesColours() throws Exception {
		start("plugin:\n  enable:\n    chat-format: false\n");
		run("join Steve");
		// With the format off, the server's own <Steve> form remains, but &c still becomes §c.
		assertEquals("[Chat] <Steve> §cred\n", run("chat Steve &cred"));
	}

	@Test
	void motdAndIcon() throws Exception {
		start("");
		File icon = new File(base, "icon.png");
		// A 64x64 PNG is accepted as the icon, and the ping output reports its path and size.
		ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB), "png", icon);
		run("setmotd servericon " + icon.getPath());
		assertEquals("[Ping] MOTD: §6Welcome to: §bStand-in Server\n"
				+ "[Ping] MOTD: §6Server Using: §bStandInServer 1.0-STANDIN\n"
				+ "[Ping] Icon: " + icon.getPath() + " (64x64)\n", run("ping"));
	}

	@Test
	void aMissingOrInvalidIconLeavesTheMotdAndIsLogged() throws Exception {
		start("");
		File icon = new File(base, "big.png");
		// A 32x64 image and a missing file are each tried in turn. Both log a SEVERE line for the
		// ping event, still print both MOTD lines, and leave the icon as none.
		ImageIO.write(new BufferedImage(32, 64, BufferedImage.TYPE_INT_ARGB), "png", icon);
		for (String path : new String[] { new File(base, "missing.png").getPath(), icon.getPath() }) {
			run("setmotd servericon " + path);
			String ping = run("ping");
			assertTrue(ping.startsWith("[SEVERE] Could not pass event ServerListPingEvent to SuperMessage v1.0\n"), ping);
			assertTrue(ping.contains("[Ping] MOTD: §6Welcome to: §bStand-in Server\n[Ping] MOTD: §6Server Using:"));
			assertTrue(ping.endsWith("[Ping] Icon: none\n"));
		}
	}

	/** All ten slots, each with its own text, broadcast every timer + 1 runs. */
	@Test
	void timedBroadcastsCountDownFromTheirTimer() throws Exception {
		String config = "messages:\n  randommessages:\n";
		String all = "";
		for (int slot = 0; slot < 10; slot++) {
			config += "    m" + slot + ":\n      enabled: true\n      timer: 2\n      text: '&aTimed " + slot + "'\n";
			all += "[Chat] §aTimed " + slot + "\n";
		}
		start(config);
		// Zero runs means zero ticks, so nothing is printed.
		assertEquals("", runs(0));
		// Traced with timer 2: the first run broadcasts all ten slots and stores next-time 2. Two
		// silent runs bring it to 0, and the next run broadcasts again.
		assertEquals(all, runs(1));
		assertEquals(2, file().getInt("messages.randommessages.m9.next-time"));
		assertEquals("", runs(2));
		assertEquals(0, file().getInt("messages.randommessages.m0.next-time"));
		assertEquals(all, runs(1));
	}

	@Test
	void timedBroadcastsStopWithTheMasterSwitch() throws Exception {
		// Slot m0 is enabled, but the master switch is off, so three runs stay silent.
		start("plugin:\n  enable:\n    randommessages: false\nmessages:\n  randommessages:\n    m0:\n      enabled: true\n");
		assertEquals("", runs(3));
	}

	@Test
	void bossBarsRotateForEveryPlayerThroughTheEnabledSlots() throws Exception {
		start("messages:\n  bossbar:\n    bb0:\n      enabled: true\n      text: '&aFirst'\n"
				+ "    bb1:\n      enabled: true\n      text: Second\n    bb2:\n      text: Disabled\n");
		run("join Steve", "join Alex");
		// With the default changetime of 5, five runs pass silently and the sixth shows the first
		// bar. bb2 has no enabled key, so the rotation goes bb0, bb1, then back to bb0.
		assertEquals("", runs(5));
		assertEquals("[Boss bar for Steve] §aFirst\n[Boss bar for Alex] §aFirst\n", runs(1));
		assertEquals("", runs(5));
		assertEquals("[Boss bar for Steve] Second\n[Boss bar for Alex] Second\n", runs(1));
		assertEquals("[Boss bar for Steve] §aFirst\n[Boss bar for Alex] §aFirst\n", runs(6));
	}

	@Test
	void bossBarsPassOverDisabledSlots() throws Exception {
		start("messages:\n  bossbar:\n    bb1:\n      enabled: true\n      text: Second\n"
				+ "    bb3:\n      enabled: true\n      text: Fourth\n");
		run("join Steve");
		// Only bb1 and bb3 exist, so each six-run step goes Second, Fourth, then wraps to Second.
		assertEquals("[Boss bar for Steve] Second\n", runs(6));
		assertEquals("[Boss bar for Steve] Fourth\n", runs(6));
		assertEquals("[Boss bar for Steve] Second\n", runs(6));
	}

	/** Each of the five text commands, with every word count from 0 to 12. */
	@Test
	void textCommandsStoreOneToTenWords() throws Exception {
		start("");
		String[][] commands = { { "setjoin", "join" }, { "setleave", "leave" }, { "setdeath", "death" },
				{ "settitle", "title" }, { "setsubtitle", "subtitle" } };
		for (String[] command : commands) {
			// The bare command prints that feature's info text from the config, with & translated
			// to §.
			assertEquals(PREFIX + file().getString("commands." + command[1] + ".info").replace('&', '§') + "\n",
					run(command[0]));
			String words = "";
			for (int count = 1; count <= 12; count++) {
				String before = file().getString("messages." + command[1]);
				// The word list grows as w1, then "w1 w2", and so on. Sending it with a leading
				// slash shows that this form is accepted too.
				words += (count == 1 ? "" : " ") + "w" + count;
				String reply = run("/" + command[0] + " " + words);
				// One to ten words are stored verbatim. At eleven or twelve words, the reply is
				// the "many" text plus "not changed", and the stored value stays the ten-word
				// text.
				if (count <= 10) {
					assertEquals(PREFIX + "§aYou changed it succesfull!\n", reply, command[0] + " " + count);
					assertEquals(words, file().getString("messages." + command[1]), command[0] + " " + count);
				} else {
					assertEquals(PREFIX + file().getString("commands." + command[1] + ".many").replace('&', '§') + "\n"
							+ PREFIX + "§cIt is not changed!\n", reply, command[0] + " " + count);
					assertEquals(before, file().getString("messages." + command[1]));
				}
			}
		}
	}

	@Test
	void textCommandsOfASwitchedOffFeatureAreRefused() throws Exception {
		start("plugin:\n  enable:\n    join: false\n    leave: false\n    death: false\n    title: false\n    motd: false\n");
		String[][] commands = { { "setjoin", "join message" }, { "setleave", "leave message" },
				{ "setdeath", "death message" }, { "settitle", "titles" }, { "setsubtitle", "subtitles" },
				{ "setmotd", "motd" } };
		for (String[] command : commands) {
			// Each command is refused with its own feature name, setmotd included, which falls
			// under the motd switch.
			assertEquals(PREFIX + "§cYou have the " + command[1] + " not enabled!\n", run(command[0] + " line1 new"));
		}
		// The refused setjoin left the default join text on disk.
		assertEquals("&6Player &4%player% &6joined the game!", file().getString("messages.join"));
	}

	@Test
	void setmotdStoresLinesAndTheIcon() throws Exception {
		start("");
		String main = PREFIX + "§bSets the motd for all players! Use: §e/setmotd §6line1, line2, servericon\n";
		// A bare setmotd and an unknown subcommand such as line3 both print the main usage.
		assertEquals(main, run("setmotd"));
		assertEquals(main, run("setmotd line3"));
		assertEquals(PREFIX + "§bSets the servericon! Use: §e/setmotd servericon §6< file>\n", run("setmotd servericon"));
		for (String line : new String[] { "line1", "line2" }) {
			assertTrue(run("setmotd " + line).startsWith(PREFIX + "§bSets the " + (line.equals("line1") ? "first" : "second")));
			String words = "";
			for (int count = 1; count <= 11; count++) {
				words += (count == 1 ? "" : " ") + "w" + count;
				String reply = run("setmotd " + line + " " + words);
				if (count <= 10) {
					assertEquals(PREFIX + "§aYou changed it succesfull!\n", reply, line + " " + count);
					assertEquals(words, file().getString("messages.motd." + line), line + " " + count);
				} else {
					// The eleventh word is rejected with a message that names the line, and the
					// stored text is kept.
					assertEquals(PREFIX + "§cYou can have maximal 10 words in " + line + "!\n" + PREFIX
							+ "§cIt is not changed!\n", reply);
				}
			}
		}
		// servericon takes exactly one file name. With two names it is refused, and the stored
		// value stays other.png.
		assertEquals(PREFIX + "§aYou changed it succesfull!\n", run("setmotd servericon other.png"));
		assertEquals(PREFIX + "§cYou can't have more than 1 file!\n" + PREFIX + "§cIt is not changed!\n",
				run("setmotd servericon a.png b.png"));
		assertEquals("other.png", file().getString("messages.motd.servericon"));
	}

	@Test
	void reloadReadsTheEditedFile() throws Exception {
		start("");
		File file = new File(base, "plugins/SuperMessage/config.yml");
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		// Edits the saved file directly: every "    join: true" line becomes false, and the
		// default death text is replaced.
		Files.write(file.toPath(), text.replace("    join: true", "    join: false").replace("&b%player% &adied!", "&cGone %player%")
				.getBytes(StandardCharsets.UTF_8));
		assertEquals(PREFIX + "§aYou reloaded the plugin succesfull!\n", run("sm-reload"));
		// After the reload, the join ends with the title and then the server's own join line.
		assertTrue(run("join Steve").endsWith("§aSteve\n[Chat] §eSteve joined the game\n"));
		assertEquals("[Chat] §cGone Steve\n", run("death Steve"));
		// Restoring the original text and reloading through /supermessage-reload brings back the
		// default death message.
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		assertEquals(PREFIX + "§aYou reloaded the plugin succesfull!\n", run("/supermessage-reload"));
		assertEquals("[Chat] §bSteve §adied!\n", run("death Steve"));
	}
}
