/*
 * Tests the per-skill commands. The tests cover a skill's tab with its description, level, xp and
 * xp to the next level, its xp table taken from config.yml, the console and argument refusals, and
 * a player denied every permission.
 */
package me.main.moxie.commands.skills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.main.moxieskills.ServerTest;

import org.bukkit.entity.Player;
import org.junit.Test;

public class SkillsTest extends ServerTest
{
	@Test
	public void aSkillShowsItsLevelTabAndItsXPTable() throws Exception
	{
		write("Data/Alice.yml", "Skills:\n  Mining: 3,250\n  Attack: 2,40\n");
		start();
		run("join Alice");
		List<String> tab = run("Alice /mining");
		assertEquals("[Alice] Mine stone and ores to gain Mining xp.", tab.get(3));
		// Mining's default multiplier is 100, and 100 × 3² − 250 = 650 matches the figure shown.
		assertEquals(Arrays.asList("[Alice] Current Level: 3.0", "[Alice] Current Experience: 250.0", "[Alice] Next Level In: 650.0 XP"),
				tab.subList(7, 10));
		assertEquals(tab, run("Alice /mining help"));
		// The table lists the config keys lowercased and in the file's order, for example Coal_Ore
		// as coal_ore.
		assertEquals(Arrays.asList("[Alice] stone: 1.0", "[Alice] coal_ore: 5.0", "[Alice] iron_ore: 10.0", "[Alice] gold_ore: 15.0",
				"[Alice] diamond_ore: 30.0"), run("Alice /mining xp").subList(4, 9));
		assertEquals("[Alice] Next Level In: 360.0 XP", run("Alice /attack").get(9));
		assertEquals(Arrays.asList("[Alice] zombie: 10.0", "[Alice] skeleton: 10.0", "[Alice] spider: 8.0", "[Alice] creeper: 12.0",
				"[Alice] player: 20.0"), run("Alice /attack xp").subList(4, 9));
		// Agility and Enchanting label their single table entry differently from the per-item
		// lines of other skills.
		assertEquals("[Alice] Fall Distance: 2.0 ()", run("Alice /agility xp").get(4));
		assertEquals("[Alice] XP Per Level Spent: 5.0", run("Alice /enchanting xp").get(4));
	}

	@Test
	public void aSkillRefusesTheConsoleAWrongArgumentAndAMissingPermission() throws Exception
	{
		start();
		run("join Alice");
		assertEquals(Arrays.asList("[console] Moxie cannot be used within the console!"), run("/fishing"));
		assertEquals(Arrays.asList("[Alice] Incorrect argument! Type the command alone for help."), run("Alice /smelting levels"));
		// One argument too many prints nothing, unlike a single unknown argument.
		assertEquals(List.of(), run("Alice /cooking xp more"));
		// A player whose permissions deny everything, as a permissions plug-in can make one.
		List<String> said = new ArrayList<>();
		// sendMessage records the text and hasPermission answers false. Any other call, getName
		// among them, gets "Eve".
		Player denied = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[] { Player.class },
				(proxy, m, a) -> m.getName().equals("sendMessage") ? said.add((String) a[0]) : m.getName().equals("hasPermission") ? false : "Eve");
		server.dispatch(denied, "/crafting");
		server.dispatch(denied, "/agility");
		// The messages are captured before any console printing, so they keep the § colour code
		// for red.
		assertEquals(Arrays.asList("\u00A7cYou do not have permission to do that!", "\u00A7cYou do not have permission to do that!"), said);
	}
}
