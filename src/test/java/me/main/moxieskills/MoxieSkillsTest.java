/*
 * Tests the plug-in's lifecycle: the default config is written and read into the static maps, an
 * edited config is used, every command gets an executor, and data files are created on join. It
 * also checks that kills, deaths and playing time survive a quit and a restart.
 */
package me.main.moxieskills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class MoxieSkillsTest extends ServerTest
{
	/**
	 * The same 15 names that onEnable gives executors.
	 */
	static final String[] COMMANDS = { "moxie", "minfo", "mstats", "mox", "attack", "defence", "archery", "agility",
			"constitution", "cooking", "crafting", "enchanting", "fishing", "mining", "smelting" };

	@Test
	public void startWritesTheDefaultConfigReadsItAndSetsEveryCommand() throws Exception
	{
		start();
		assertTrue(file("config.yml").exists());
		// The default config has the economy off even though the test server registers one.
		assertFalse(MoxieSkills.DefaultSettings.get("EnabledEconomy"));
		assertEquals(Arrays.asList("GracefulDive", "Afterlife"), MoxieSkills.AbilitiesEnabled);
		// The XP keys keep config.yml's order because onEnable stores them in a LinkedHashMap.
		assertEquals(Arrays.asList("Stone", "Coal_Ore", "Iron_Ore", "Gold_Ore", "Diamond_Ore"),
				Arrays.asList(MoxieSkills.SkillsXP.get("Mining").keySet().toArray()));
		assertEquals(13, MoxieSkills.SkillsMultipliers.size());
		assertEquals("Mine stone and ores to gain Mining xp.", MoxieSkills.SkillsDescriptions.get("Mining"));
		// Locale text is stored raw, with its $ colour codes untranslated.
		assertEquals("$cThat ability was not found.", MoxieSkills.LocaleList.get("abilitynotfound"));
		for (String c : COMMANDS)
		{
			assertNotNull(c, server.getPluginCommand(c).getExecutor());
		}
	}

	@Test
	public void anEditedConfigIsKeptAndRead() throws Exception
	{
		// Only Mining's multiplier is followed by an XP section that starts with Stone, so only it
		// changes from 100 to 7.
		configure("    Multiplier: 100\n    XP:\n      Stone", "    Multiplier: 7\n    XP:\n      Stone");
		start();
		// At level 1 with 0 xp, the multiplier of 7 gives 7.0 XP to the next level.
		assertTrue(run("join Alice", "Alice /mining").contains("[Alice] Next Level In: 7.0 XP"));
	}

	@Test
	public void joinWritesTheDataFileOfANewPlayer() throws Exception
	{
		start();
		run("join Alice");
		FileConfiguration cf = YamlConfiguration.loadConfiguration(file("Data/Alice.yml"));
		assertTrue(cf.get("FirstLogin") instanceof Date);
		// Both keys get the same Date object on a first join.
		assertEquals(cf.get("FirstLogin"), cf.get("LastLogin"));
		assertEquals(13, cf.getConfigurationSection("Skills").getKeys(false).size());
		assertEquals("1,0", cf.getString("Skills.Woodcutting"));
		assertEquals(0, cf.getInt("Kills"));
	}

	@Test
	public void aRejoinKeepsTheFirstLoginAndTheSkills() throws Exception
	{
		write("Data/Alice.yml", "FirstLogin: 2020-01-02T03:04:05Z\nSkills:\n  Mining: 3,250\nAbilities: [GracefulDive]\n");
		start();
		run("join Alice");
		FileConfiguration cf = YamlConfiguration.loadConfiguration(file("Data/Alice.yml"));
		// The pre-written FirstLogin is kept on rejoin, while LastLogin is set to the join time.
		assertEquals(1577934245000L, ((Date) cf.get("FirstLogin")).getTime());
		assertTrue(((Date) cf.get("LastLogin")).getTime() > 1577934245000L);
		assertEquals("3,250", MoxieSkills.PlayerSkillLevels.get("Alice").get("Mining"));
		// A skill missing from the file falls back to "1,0".
		assertEquals("1,0", MoxieSkills.PlayerSkillLevels.get("Alice").get("Attack"));
		assertEquals(Arrays.asList("GracefulDive"), MoxieSkills.PlayerAbilities.get("Alice"));
	}

	@Test
	public void killsDeathsAndPlayingTimeSurviveAQuitAndARestart() throws Exception
	{
		start();
		// Alice kills Bob twice, then Alice dies with no killer.
		run("join Alice", "join Bob", "kill Bob Alice", "kill Bob Alice", "kill Alice");
		// The pause lets the sessions last at least 20 ms before they are saved.
		Thread.sleep(20);
		// Bob is saved by onQuit and Alice by onDisable when the server stops.
		run("quit Bob", "stop");
		FileConfiguration bob = YamlConfiguration.loadConfiguration(file("Data/Bob.yml"));
		assertEquals(0, bob.getInt("Kills"));
		assertEquals(2, bob.getInt("Deaths"));
		assertTrue(bob.getLong("PlayingTime") >= 20);
		// The static maps outlive the restart, so the checks below rely on the join reloading
		// Alice from her file.
		start();
		run("join Alice");
		assertEquals(2, (int) MoxieSkills.PlayerKills.get("Alice"));
		assertEquals(1, (int) MoxieSkills.PlayerDeaths.get("Alice"));
		assertTrue(YamlConfiguration.loadConfiguration(file("Data/Alice.yml")).getLong("PlayingTime") >= 20);
	}
}
