/*
 * Tests /mox, which gathers help, info, stats and the player's own abilities under one command,
 * and its toggle subcommand, which flips three per-player settings and prints each new state.
 */
package me.main.moxie.commands.player;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import me.main.moxieskills.MoxieSkills;
import me.main.moxieskills.ServerTest;

import org.junit.Test;

public class MoxTest extends ServerTest
{
	static final String WRONG = "[Alice] Incorrect argument! Type the command alone for help.";

	@Test
	public void moxShowsHelpInfoStatsAndAbilities() throws Exception
	{
		write("Data/Alice.yml", "Kills: 5\nDeaths: 2\nAbilities: [GracefulDive]\n");
		start();
		run("join Alice");
		assertEquals("[Alice] Mox Help:", run("Alice /mox").get(0));
		assertEquals(run("Alice /mox"), run("Alice /mox help"));
		// 5 kills over 2 deaths gives a ratio of 2 by integer division.
		assertEquals(Arrays.asList("[Alice] Total Kills (Player): 5", "[Alice] Total Deaths (Player): 2", "[Alice] Kill:Death Ratio: 2"),
				run("Alice /mox info").subList(5, 8));
		List<String> stats = run("Alice /mox stats");
		assertEquals("[Alice] Woodcutting: 1 (0.0)", stats.get(18));
		// 13 skills, each at the default level 1, give a total of 13.
		assertEquals("[Alice] Total Level: 13", stats.get(20));
		assertEquals(Arrays.asList("[Alice] ", "[Alice] Abilities for Alice:", "[Alice] ", "[Alice]   - GracefulDive"),
				run("Alice /mox abilities"));
	}

	@Test
	public void moxToggleFlipsEachSettingAndSaysItsState() throws Exception
	{
		start();
		run("join Tess");
		// The setting name is matched case-insensitively. The first toggle gives true, so a player
		// starts with the setting off.
		assertEquals(Arrays.asList("[Tess] Level-up fireworks: true", "[Tess] Level-up fireworks: false"),
				run("Tess /mox toggle fw", "Tess /mox toggle FW"));
		assertEquals(Arrays.asList("[Tess] Ability use: true", "[Tess] Ability use: false"),
				run("Tess /mox toggle abilities", "Tess /mox toggle abilities"));
		assertEquals(Arrays.asList("[Tess] XP messages: true"), run("Tess /mox toggle xp"));
		// The toggled state is kept in MoxieSkills' static map under the player's name.
		assertEquals(true, MoxieSkills.PlayerXPNotifications.get("Tess"));
	}

	@Test
	public void moxRefusesTheConsoleAndWrongArguments() throws Exception
	{
		start();
		assertEquals(Arrays.asList("[console] Moxie cannot be used within the console!"), run("/mox"));
		run("join Alice");
		// An unknown subcommand, an unknown setting, a wrong verb and an extra argument all get
		// the same message.
		assertEquals(Arrays.asList(WRONG, WRONG, WRONG, WRONG), run("Alice /mox nonsense", "Alice /mox toggle sound",
				"Alice /mox switch fw", "Alice /mox toggle fw now"));
	}
}
