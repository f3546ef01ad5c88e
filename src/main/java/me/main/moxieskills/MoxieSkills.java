/*
 * Loads config.yml once on enable into public static maps that the command classes share, looks up
 * a Vault economy when the setting asks for one, sets an executor for each command and registers
 * itself for player events. Player state lives in static maps keyed by player name. onJoin fills
 * these maps from Data/<name>.yml and writes the file at once. onDeath changes only the in-memory
 * counters, and onQuit and onDisable write everything back through SavePlayer. A name must have
 * joined before onDeath or SavePlayer touches it, because both read its map entries without a
 * default.
 */
package me.main.moxieskills;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.main.moxie.commands.Base;
import me.main.moxie.commands.player.Info;
import me.main.moxie.commands.player.Mox;
import me.main.moxie.commands.player.Stats;
import me.main.moxie.commands.skills.Agility;
import me.main.moxie.commands.skills.Archery;
import me.main.moxie.commands.skills.Attack;
import me.main.moxie.commands.skills.Constitution;
import me.main.moxie.commands.skills.Cooking;
import me.main.moxie.commands.skills.Crafting;
import me.main.moxie.commands.skills.Defence;
import me.main.moxie.commands.skills.Enchant;
import me.main.moxie.commands.skills.Fishing;
import me.main.moxie.commands.skills.Mining;
import me.main.moxie.commands.skills.Smelting;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class: reads config.yml into the static maps the commands use, sets the
 * commands' executors, and keeps each player's Data/<name>.yml.
 */
public class MoxieSkills extends JavaPlugin implements Listener
{
	/**
	 * onEnable reads a Skills.<name> section for each entry here, and onJoin fills
	 * PlayerSkillLevels in this order, so the data file and /mstats list the skills in this order
	 * too.
	 */
	public static final String[] Skills = { "Attack", "Strength", "Defence", "Archery", "Agility", "Constitution", "Cooking",
			"Crafting", "Enchanting", "Fishing", "Mining", "Smelting", "Woodcutting" };

	//Settings
	public static Map<String, String> LocaleList = new HashMap<String, String>();
	/**
	 * Holds every top-level key under Settings. onEnable unboxes EnabledEconomy from this map, so
	 * config.yml must define that key.
	 */
	public static Map<String, Boolean> DefaultSettings = new HashMap<String, Boolean>();
	public static List<String> AbilitiesEnabled = new ArrayList<String>();
	public static Map<String, String> SkillsDescriptions = new HashMap<String, String>();
	public static Map<String, Double> SkillsMultipliers = new HashMap<String, Double>();
	public static Map<String, Map<String, Double>> SkillsXP = new HashMap<String, Map<String, Double>>();
	/**
	 * Stays null unless EnabledEconomy is on and a provider is registered with the server's
	 * services manager.
	 */
	public static Economy economy = null;

	//Players, by name
	public static Map<String, Map<String, String>> PlayerSkillLevels = new HashMap<String, Map<String, String>>();
	/**
	 * Kills and deaths are loaded on join, counted in memory by onDeath, and written back only by
	 * SavePlayer.
	 */
	public static Map<String, Integer> PlayerKills = new HashMap<String, Integer>();
	public static Map<String, Integer> PlayerDeaths = new HashMap<String, Integer>();
	/**
	 * Holds the time each player joined, which SavePlayer subtracts from the current time to get
	 * the session length.
	 */
	public static Map<String, Date> PlayerDates = new HashMap<String, Date>();
	public static Map<String, List<String>> PlayerAbilities = new HashMap<String, List<String>>();
	public static Map<String, Boolean> PlayerFireworkToggle = new HashMap<String, Boolean>();
	public static Map<String, Boolean> PlayerAbilityToggle = new HashMap<String, Boolean>();
	public static Map<String, Boolean> PlayerXPNotifications = new HashMap<String, Boolean>();

	@Override
	public void onEnable()
	{
		// Bukkit copies the bundled config.yml only when none exists, so an admin's edited file is
		// kept and read, as anEditedConfigIsKeptAndRead checks.
		saveDefaultConfig();
		FileConfiguration c = getConfig();
		for (String k : c.getConfigurationSection("Settings").getKeys(false))
		{
			DefaultSettings.put(k, c.getBoolean("Settings." + k));
		}
		// Replaces the list instead of adding to it, so a second enable does not duplicate
		// entries.
		AbilitiesEnabled = c.getStringList("AbilitiesEnabled");
		for (String s : Skills)
		{
			SkillsDescriptions.put(s, c.getString("Skills." + s + ".Description"));
			SkillsMultipliers.put(s, c.getDouble("Skills." + s + ".Multiplier"));
			// Kept in the file's order, which the xp tabs list.
			Map<String, Double> xp = new LinkedHashMap<String, Double>();
			// A skill without an XP section makes getConfigurationSection return null, and the
			// loop then throws, so each name in Skills needs one.
			for (String k : c.getConfigurationSection("Skills." + s + ".XP").getKeys(false))
			{
				xp.put(k, c.getDouble("Skills." + s + ".XP." + k));
			}
			SkillsXP.put(s, xp);
		}
		for (String k : c.getConfigurationSection("Locale").getKeys(false))
		{
			LocaleList.put(k, c.getString("Locale." + k));
		}
		if (DefaultSettings.get("EnabledEconomy"))
		{
			RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
			// No plugin has registered an Economy, so the setting is switched off here. Later
			// checks on EnabledEconomy then refuse money costs instead of reaching a null economy.
			if (rsp == null)
			{
				getLogger().warning("EnabledEconomy is on, but no economy is registered through Vault; money costs are turned off.");
				DefaultSettings.put("EnabledEconomy", false);
			}
			else
			{
				economy = rsp.getProvider();
			}
		}

		// getCommand returns null for a name not declared in plugin.yml, so each of these names
		// must be declared there.
		getCommand("moxie").setExecutor(new Base(this));
		getCommand("minfo").setExecutor(new Info(this));
		getCommand("mstats").setExecutor(new Stats(this));
		getCommand("mox").setExecutor(new Mox(this));
		getCommand("attack").setExecutor(new Attack(this));
		getCommand("defence").setExecutor(new Defence(this));
		getCommand("archery").setExecutor(new Archery(this));
		getCommand("agility").setExecutor(new Agility(this));
		getCommand("constitution").setExecutor(new Constitution(this));
		getCommand("cooking").setExecutor(new Cooking(this));
		getCommand("crafting").setExecutor(new Crafting(this));
		getCommand("enchanting").setExecutor(new Enchant(this));
		getCommand("fishing").setExecutor(new Fishing(this));
		getCommand("mining").setExecutor(new Mining(this));
		getCommand("smelting").setExecutor(new Smelting(this));
		getServer().getPluginManager().registerEvents(this, this);
	}

	@Override
	public void onDisable()
	{
		// Players still online when the server stops are saved here, so their session time and
		// counters are not lost.
		for (Player p : getServer().getOnlinePlayers())
		{
			SavePlayer(p);
		}
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		String n = e.getPlayer().getName();
		// A missing file loads as an empty configuration, which takes the new-player defaults
		// below.
		FileConfiguration cf = YamlConfiguration.loadConfiguration(DataFile(n));
		Date now = new Date();
		// FirstLogin is set only once, on a player's first join, while LastLogin is overwritten on
		// every join.
		if (!cf.contains("FirstLogin"))
		{
			cf.set("FirstLogin", now);
		}
		cf.set("LastLogin", now);
		PlayerDates.put(n, now);
		// getInt gives 0 for a missing key, so a new player starts at 0 kills and 0 deaths.
		PlayerKills.put(n, cf.getInt("Kills"));
		PlayerDeaths.put(n, cf.getInt("Deaths"));
		// Each skill is "level,xp"; a new player starts every skill at level 1 with 0 xp.
		Map<String, String> levels = new LinkedHashMap<String, String>();
		for (String s : Skills)
		{
			levels.put(s, cf.getString("Skills." + s, "1,0"));
		}
		PlayerSkillLevels.put(n, levels);
		// A missing list comes back empty, not null.
		PlayerAbilities.put(n, cf.getStringList("Abilities"));
		// Written now, since /minfo reads the login dates from the file.
		WritePlayer(n, cf, 0);
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e)
	{
		SavePlayer(e.getPlayer());
	}

	@EventHandler
	public void onDeath(PlayerDeathEvent e)
	{
		Player v = e.getEntity();
		// For example, if Alice kills Bob twice, Bob's deaths rise by 2 and Alice's kills rise by
		// 2.
		PlayerDeaths.put(v.getName(), PlayerDeaths.get(v.getName()) + 1);
		Player k = v.getKiller();
		if (k != null)
		{
			// getKiller is null when no player caused the death, so only the death is counted.
			PlayerKills.put(k.getName(), PlayerKills.get(k.getName()) + 1);
		}
	}

	/**
	 * Adds the session since PlayerDates to PlayingTime and writes the player's kills, deaths,
	 * skills and abilities.
	 */
	public void SavePlayer(Player p)
	{
		String n = p.getName();
		// The file is read again so the login dates written on join are kept. The session is
		// measured in milliseconds: a player who joined 3725000 ms ago adds 3725000 to
		// PlayingTime.
		WritePlayer(n, YamlConfiguration.loadConfiguration(DataFile(n)), new Date().getTime() - PlayerDates.get(n).getTime());
	}

	private void WritePlayer(String n, FileConfiguration cf, long session)
	{
		// PlayingTime accumulates milliseconds across sessions and starts from 0 when the key is
		// missing. onJoin passes 0, so it only writes the file.
		cf.set("PlayingTime", cf.getLong("PlayingTime") + session);
		cf.set("Kills", PlayerKills.get(n));
		cf.set("Deaths", PlayerDeaths.get(n));
		// Each skill is written as its "level,xp" string, in the order of the Skills array.
		for (Map.Entry<String, String> s : PlayerSkillLevels.get(n).entrySet())
		{
			cf.set("Skills." + s.getKey(), s.getValue());
		}
		cf.set("Abilities", PlayerAbilities.get(n));
		try
		{
			// Bukkit's save creates the missing Data folder before writing.
			cf.save(DataFile(n));
		}
		catch (IOException ex)
		{
			// The failure is only logged, so the join or quit goes on and the values stay in the
			// static maps.
			getLogger().severe("Cannot save " + DataFile(n) + ": " + ex.getMessage());
		}
	}

	private File DataFile(String n)
	{
		// The player name becomes part of the file name unchanged.
		return new File(getDataFolder(), "Data/" + n + ".yml");
	}
}
