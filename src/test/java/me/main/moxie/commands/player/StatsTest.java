/*
 * Tests /mstats: the player's own thirteen skills and their total, another player's skills read
 * straight from their file, and the refusals.
 */
package me.main.moxie.commands.player;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import me.main.moxieskills.ServerTest;

import org.junit.Test;

public class StatsTest extends ServerTest
{
	// Each level is shown truncated, and only the sum of the levels is truncated for the total.
	@Test
	public void mstatsShowsOwnThirteenSkillsAndTheTotal() throws Exception
	{
		// Mining and Fishing are at level 2.5. The other eleven skills take the "1,0" default on
		// join.
		write("Data/Alice.yml", "Skills:\n  Mining: 2.5,30\n  Fishing: 2.5,0\n");
		start();
		run("join Alice");
		List<String> out = run("Alice /mstats");
		assertEquals(20, out.size());
		assertEquals("[Alice] Attack: 1 (0.0)", out.get(6));
		// The level 2.5 is shown truncated to 2, while the xp is shown as a double.
		assertEquals("[Alice] Mining: 2 (30.0)", out.get(16));
		// 11 × 1 + 2.5 + 2.5 = 16. Truncating each level first would give 15.
		assertEquals("[Alice] Total Level: 16", out.get(19));
	}

	@Test
	public void mstatsNameReadsThatPlayersFileInItsOrder() throws Exception
	{
		write("Data/Bob.yml", "Skills:\n  Mining: 2.5,30\n  Attack: 1,0\n");
		start();
		run("join Alice", "op Alice");
		List<String> out = run("Alice /mstats Bob");
		// Another player's page shows only the skills in their file, in the file's order, with the
		// raw values as doubles.
		assertEquals(Arrays.asList("[Alice] --- Bob ---", "[Alice] ", "[Alice] Skills:", "[Alice] ", "[Alice] Skill: Level (xp)",
				"[Alice] Mining: 2.5 (30.0)", "[Alice] Attack: 1.0 (0.0)"), out.subList(1, 8));
	}

	@Test
	public void mstatsRefusesTheConsoleOthersWithoutPermissionAndUnknownNames() throws Exception
	{
		start();
		assertEquals(Arrays.asList("[console] Moxie cannot be used within the console!"), run("/mstats"));
		run("join Alice", "join Bob");
		assertEquals(Arrays.asList("[Alice] You do not have permission to do that!"), run("Alice /mstats Bob"));
		run("op Alice");
		// The message follows the six header lines.
		assertEquals("[Alice] Player not found!", run("Alice /mstats Nobody").get(6));
		assertEquals("[Alice] Player not found!", run("Alice /mstats ../config").get(6));
	}
}
