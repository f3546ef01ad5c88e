/*
 * Handles the mstats command, for players only. With no argument it reads the sender's own
 * 'level,xp' strings from the in-memory MoxieSkills.PlayerSkillLevels map for thirteen fixed
 * skills, prints each one and adds up the levels into a total. With a name argument it needs a
 * separate permission and loads Data/<name>.yml from the plugin's data folder instead, printing
 * every key under Skills. isInside checks that file path by comparing canonical paths before
 * anything is read.
 */
package me.main.moxie.commands.player;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.main.moxieskills.MoxieSkills;
import me.main.moxieskills.util.Messaging;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

//Allows players to show their levels and xp for each skill available
//With a player name it reads that player's data file, so offline players can be looked up too

public class Stats implements CommandExecutor
{
	/**
	 * Holds the plugin instance passed to the constructor; only the lookup branch uses it, to find
	 * the data folder.
	 */
	public MoxieSkills m;
	public Stats(MoxieSkills instance)
	{
		this.m = instance;
	}
	/**
	 * Every path returns true, so Bukkit never shows the command's usage text; problems are
	 * reported as chat messages instead.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String arg, String[] args)
	{
		if(cmd.getName().equalsIgnoreCase("mstats"))
		{
			// Console senders are turned away here, before the cast to Player below.
			if(!(sender instanceof Player))
			{
				sender.sendMessage(ChatColor.RED + "Moxie cannot be used within the console!");				
				return true;
			}
			Player p = (Player)sender;
			// Any argument, even with extras after it, selects the other-player branch, where only
			// args[0] is read.
			if(args.length == 0)
			{
				// Own stats need moxie.stats, while the lookup branch checks only
				// moxie.stats.others and does not also require moxie.stats.
				if(!p.hasPermission("moxie.stats"))
				{
					p.sendMessage(Messaging.permissionserror());
					return true;
				}
				String n = p.getName();
				// Collects each skill's level so the total can be summed after all thirteen lines
				// are printed.
				List<Double> t = new ArrayList<>();
				p.sendMessage("");	
				p.sendMessage(ChatColor.DARK_GREEN + "--- " + ChatColor.DARK_PURPLE + n + ChatColor.DARK_GREEN + " ---");
				p.sendMessage("");	
				p.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.ITALIC + "Skills:");
				p.sendMessage("");
				p.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.ITALIC + "Skill: Level (xp)");
				String skill = "Attack";
				// Each entry is a 'level,xp' string. The sender's row and this skill key must
				// already be in the map, and the string must hold two numbers, or the get, split
				// or parse throws. The twelve blocks below repeat the same steps in a fixed
				// display order.
				String f = MoxieSkills.PlayerSkillLevels.get(p.getName()).get(skill);
				String k[] = f.split(",");
				Double lvl = Double.parseDouble(k[0]);
				Double xp = Double.parseDouble(k[1]);
				t.add(lvl);
				// The level is truncated by intValue while xp keeps its double form, so
				// '12.0,340.5' prints as 12 (340.5).
				p.sendMessage(ChatColor.DARK_GREEN + "Attack: " + ChatColor.GOLD + lvl.intValue() + " " + ChatColor.ITALIC + "(" + xp + ")");
				skill = "Strength";
				f = MoxieSkills.PlayerSkillLevels.get(p.getName()).get(skill);
				k = f.split(",");
				lvl = Double.parseDouble(k[0]);
				xp = Double.parseDouble(k[1]);
				t.add(lvl);
				p.sendMessage(ChatColor.DARK_GREEN + "Strength: " + ChatColor.GOLD + lvl.intValue() + " " + ChatColor.ITALIC + "(" + xp + ")");
				skill = "Defence";
				f = MoxieSkills.PlayerSkillLevels.get(p.getName()).get(skill);
				k = f.split(",");
				lvl = Double.parseDouble(k[0]);
				xp = Double.parseDouble(k[1]);
				t.add(lvl);
				p.sendMessage(ChatColor.DARK_GREEN + "Defence: " + ChatColor.GOLD + lvl.intValue() + " " + ChatColor.ITALIC + "(" + xp + ")");
				skill = "Archery";
				f = MoxieSkills.PlayerSkillLevels.get(p.getName()).get(skill);
				k = f.split(",");
				lvl = Double.parseDouble(k[0]);
				xp = Double.parseDouble(k[1]);
				t.add(lvl);
				p.sendMessage(ChatColor.DARK_GREEN + "Archery: " + ChatColor.GOLD + lvl.intValue() + " " + ChatColor.ITALIC + "(" + xp + ")");
				skill = "Constitution";
				f = MoxieSkills.PlayerSkillLevels.get(p.getName()).get(skill);
				k = f.split(",");
				lvl = Double.parseDouble(k[0]);
				xp = Double.parseDouble(k[1]);
				t.add(lvl);
				p.sendMessage(ChatColor.DARK_GREEN + "Constitution: " + ChatColor.GOLD + lvl.intValue() + " " + ChatColor.ITALIC + "(" + xp + ")");
				skill = "Agility";
				f = MoxieSkills.PlayerSkillLevels.get(p.getName()).get(skill);
				k = f.split(",");
				lvl = Double.parseDouble(k[0]);
				xp = Double.parseDouble(k[1]);
				t.add(lvl);
				p.sendMessage(ChatColor.DARK_GREEN + "Agility: " + ChatColor.GOLD + lvl.intValue() + " " + ChatColor.ITALIC + "(" + xp + ")");
				skill = "Cooking";
				f = MoxieSkills.PlayerSkillLevels.get(p.getName()).get(skill);
				k = f.split(",");
				lvl = Double.parseDouble(k[0]);
				xp = Double.parseDouble(k[1]);
				t.add(lvl);
				p.sendMessage(ChatColor.DARK_GREEN + "Cooking: " + ChatColor.GOLD + lvl.intValue() + " " + ChatColor.ITALIC + "(" + xp + ")");
				skill = "Crafting";
				f = MoxieSkills.PlayerSkillLevels.get(p.getName()).get(skill);
				k = f.split(",");
				lvl = Double.parseDouble(k[0]);
				xp = Double.parseDouble(k[1]);
				t.add(lvl);
				p.sendMessage(ChatColor.DARK_GREEN + "Crafting: " + ChatColor.GOLD + lvl.intValue() + " " + ChatColor.ITALIC + "(" + xp + ")");
				skill = "Enchanting";
				f = MoxieSkills.PlayerSkillLevels.get(p.getName()).get(skill);
				k = f.split(",");
				lvl = Double.parseDouble(k[0]);
				xp = Double.parseDouble(k[1]);
				t.add(lvl);
				p.sendMessage(ChatColor.DARK_GREEN + "Enchanting: " + ChatColor.GOLD + lvl.intValue() + " " + ChatColor.ITALIC + "(" + xp + ")");
				skill = "Fishing";
				f = MoxieSkills.PlayerSkillLevels.get(p.getName()).get(skill);
				k = f.split(",");
				lvl = Double.parseDouble(k[0]);
				xp = Double.parseDouble(k[1]);
				t.add(lvl);
				p.sendMessage(ChatColor.DARK_GREEN + "Fishing: " + ChatColor.GOLD + lvl.intValue() + " " + ChatColor.ITALIC + "(" + xp + ")");
				skill = "Mining";
				f = MoxieSkills.PlayerSkillLevels.get(p.getName()).get(skill);
				k = f.split(",");
				lvl = Double.parseDouble(k[0]);
				xp = Double.parseDouble(k[1]);
				t.add(lvl);
				p.sendMessage(ChatColor.DARK_GREEN + "Mining: " + ChatColor.GOLD + lvl.intValue() + " " + ChatColor.ITALIC + "(" + xp + ")");
				skill = "Smelting";
				f = MoxieSkills.PlayerSkillLevels.get(p.getName()).get(skill);
				k = f.split(",");
				lvl = Double.parseDouble(k[0]);
				xp = Double.parseDouble(k[1]);
				t.add(lvl);
				p.sendMessage(ChatColor.DARK_GREEN + "Smelting: " + ChatColor.GOLD + lvl.intValue() + " " + ChatColor.ITALIC + "(" + xp + ")");
				skill = "Woodcutting";
				f = MoxieSkills.PlayerSkillLevels.get(p.getName()).get(skill);
				k = f.split(",");
				lvl = Double.parseDouble(k[0]);
				xp = Double.parseDouble(k[1]);
				t.add(lvl);
				p.sendMessage(ChatColor.DARK_GREEN + "Woodcutting: " + ChatColor.GOLD + lvl.intValue() + " " + ChatColor.ITALIC + "(" + xp + ")");
				// Sums the collected levels. With Attack 12, Strength 8 and the other eleven
				// skills at 1, the total is 31, which is then printed through intValue.
				Double d = 0.0;
				for(int i = 0; i <= t.size()-1; i++)
				{
					d = d + t.get(i);
				}
				p.sendMessage(ChatColor.GOLD + "Total Level: " + ChatColor.RED + d.intValue());
				return true;
			}
			else if(!p.hasPermission("moxie.stats.others"))
			{
				// Reached only when an argument was given and the sender lacks moxie.stats.others.
				p.sendMessage(Messaging.permissionserror());
				return true;
			}
			else
			{
				// The typed name goes into the header and becomes the file's base name, so 'Steve'
				// reads Data/Steve.yml.
				String n = args[0];
				p.sendMessage("");	
				p.sendMessage(ChatColor.DARK_GREEN + "--- " + ChatColor.DARK_PURPLE + n + ChatColor.DARK_GREEN + " ---");
				p.sendMessage("");	
				p.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.ITALIC + "Skills:");
				p.sendMessage("");
				p.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.ITALIC + "Skill: Level (xp)");
				// The header is sent before the file check, so an unknown name still shows it,
				// followed by 'Player not found!'.
				File base = new File(m.getDataFolder(), "Data");
				File nf = new File(base, args[0] + ".yml");
				// isInside runs before exists() because of short-circuit order. A name such as
				// '../x' that resolves outside Data is reported as not found and never loaded.
				if(!isInside(base, nf) || !nf.exists())
				{
					p.sendMessage(ChatColor.RED + "Player not found!");
					return true;
				}
				FileConfiguration cfg = YamlConfiguration.loadConfiguration(nf);
				ConfigurationSection sec = cfg.getConfigurationSection("Skills");
				// Without a Skills section the command ends after the header, with no further
				// message.
				if(sec == null)
				{
					return true;
				}
				// getKeys(false) returns only the direct children of Skills, and each child is
				// read as a 'level,xp' string.
				for(String key : sec.getKeys(false))
				{
					// A key whose value is missing, or has no comma, makes getString's result or
					// the index lookup throw.
					String x[] = cfg.getString("Skills." + key).split(",");
					Double lvl = Double.parseDouble(x[0]);
					Double xp = Double.parseDouble(x[1]);
					// Unlike the own-stats branch, the level prints as a double such as 12.0, and
					// no total is summed.
					p.sendMessage(ChatColor.DARK_GREEN + key + ": " + ChatColor.GOLD + lvl + " " + ChatColor.ITALIC + "(" + xp + ")");
				}
			}
		}
		return true;
	}
	/**
	 * Resolves both paths canonically, which folds away '..' segments and links. It accepts f only
	 * if its path starts with base followed by a separator, so a sibling folder like 'Data2' does
	 * not match 'Data'. Any IOException during resolution returns false.
	 */
	private static boolean isInside(File base, File f)
	{
		try
		{
			String b = base.getCanonicalPath() + File.separator;
			return f.getCanonicalPath().startsWith(b);
		}
		catch(IOException e)
		{
			return false;
		}
	}

}
