/*
 * Tests /moxie from a joined player: the help page, case-insensitive subcommands, the description,
 * the skill list and the list of enabled abilities, plus its refusals for the console and for an
 * unknown argument.
 */
package me.main.moxie.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import me.main.moxieskills.ServerTest;

import org.junit.Test;

public class BaseTest extends ServerTest
{
	@Test
	public void moxieShowsHelpDescriptionSkillsAndAbilities() throws Exception
	{
		start();
		run("join Alice");
		List<String> help = run("Alice /moxie");
		assertEquals("[Alice] Moxie Help:", help.get(0));
		// HELP in capitals gives the same page as no argument.
		assertEquals(help, run("Alice /moxie HELP"));
		assertTrue(run("Alice /moxie desc").contains("[Alice] Created by SkillSmith"));
		List<String> skills = run("Alice /moxie skills");
		// The page has 16 lines, and the thirteenth skill, Woodcutting, is at index 14.
		assertEquals(16, skills.size());
		assertEquals("[Alice]    -  Woodcutting", skills.get(14));
		// Each enabled ability is shown with its index in AbilitiesEnabled.
		assertEquals(Arrays.asList("[Alice] Moxie Abilities:", "[Alice] , GracefulDive(0)", "[Alice] , Afterlife(1)", "[Alice] ",
				"[Alice] "), run("Alice /moxie abilities"));
	}

	@Test
	public void moxieRefusesTheConsoleAndAWrongArgument() throws Exception
	{
		start();
		assertEquals(Arrays.asList("[console] Moxie cannot be used within the console!"), run("/moxie help"));
		run("join Alice");
		assertEquals(Arrays.asList("[Alice] Incorrect argument! Type the command alone for help."), run("Alice /moxie nonsense"));
	}
}
