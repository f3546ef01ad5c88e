/*
 * Tests /minfo. A player's own page uses the live kill and death counters, while /minfo <name>
 * reads that player's data file. The tests also cover the ratio line, the login and playing-time
 * lines, and the refusals.
 */
package me.main.moxie.commands.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import me.main.moxieskills.ServerTest;

import org.junit.Test;

public class InfoTest extends ServerTest
{
	/**
	 * 3725000 ms is 1 hour, 2 minutes and 5 seconds (3600000 + 120000 + 5000). The two %d slots
	 * are kills and deaths.
	 */
	static final String BOB = "FirstLogin: 2020-01-02T03:04:05Z\nLastLogin: 2020-01-03T03:04:05Z\nPlayingTime: 3725000\nKills: %d\nDeaths: %d\n";

	@Test
	public void minfoShowsOwnKillsDeathsRatioLoginsAndPlayingTime() throws Exception
	{
		start();
		// Each kill line names the victim first and the killer second, so Alice ends with 3 kills
		// and 1 death, which gives a ratio of 3.
		run("join Alice", "join Bob", "kill Bob Alice", "kill Bob Alice", "kill Bob Alice", "kill Alice Bob");
		List<String> out = run("Alice /minfo");
		assertEquals(Arrays.asList("[Alice] Total Kills (Player): 3", "[Alice] Total Deaths (Player): 1", "[Alice] Kill:Death Ratio: 3"),
				out.subList(5, 8));
		// The first login shows as two-digit, two-digit and four-digit date fields, then a time.
		assertTrue(out.get(9).matches("\\[Alice\\] First Login: \\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
		// Alice has only the 0 ms written on join, because the current session is not added until
		// she quits.
		assertEquals("[Alice] Playing Time: 0 hours, 0 minutes, and 0 seconds.", out.get(11));
		assertFalse(run("Bob /minfo").toString().contains("Ratio"));
	}

	// Another player's info comes from their file: the saved time alone, and the ratio by integer division.
	@Test
	public void minfoNameReadsThatPlayersFile() throws Exception
	{
		write("Data/Bob.yml", String.format(BOB, 7, 2));
		start();
		run("join Alice", "op Alice");
		List<String> out = run("Alice /minfo Bob");
		assertEquals("[Alice] --- Bob ---", out.get(1));
		assertEquals(Arrays.asList("[Alice] Total Kills (Player): 7", "[Alice] Total Deaths (Player): 2", "[Alice] Kill:Death Ratio: 3"),
				out.subList(5, 8));
		// Integer division makes 7 kills over 2 deaths a ratio of 3, not 3.5.
		assertTrue(out.contains("[Alice] Playing Time: 1 hours, 2 minutes, and 5 seconds."));
		write("Data/Bob.yml", String.format(BOB, 1, 3));
		// With 1 kill and 3 deaths, no ratio line is shown.
		assertFalse(run("Alice /minfo Bob").toString().contains("Ratio"));
	}

	@Test
	public void minfoRefusesTheConsoleOthersWithoutPermissionAndUnknownNames() throws Exception
	{
		write("Data/Bob.yml", String.format(BOB, 0, 0));
		start();
		assertEquals(Arrays.asList("[console] Moxie cannot be used within the console!"), run("/minfo"));
		run("join Alice");
		assertEquals(Arrays.asList("[Alice] You do not have permission to do that!"), run("Alice /minfo Bob"));
		run("op Alice");
		// Names that contain path steps are answered as unknown, so they do not reach config.yml
		// or a file outside Data.
		assertEquals(Arrays.asList("[Alice] Player not found!", "[Alice] Player not found!", "[Alice] Player not found!"),
				run("Alice /minfo Nobody", "Alice /minfo ../config", "Alice /minfo Data/../Bob"));
	}
}
