/*
 * Handles the player-only /mox command. It checks the arguments and sends the player to help,
 * info, stats, abilities or one of three toggles; any other input gets the incorrect-argument
 * message. The toggles flip per-player booleans held in static maps on MoxieSkills, keyed by
 * player name. Info combines the player's YAML file under the plugin data folder with the
 * in-memory kill, death and session-start maps, while stats and abilities read only in-memory
 * maps. These reads expect the player's entries to already be in those maps.
 */
package me.main.moxie.commands.player;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.main.moxieskills.MoxieSkills;
import me.main.moxieskills.util.Messaging;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Mox implements CommandExecutor{
	
	// Plugin instance
	public MoxieSkills m;
	/**
	 * Keeps the plugin instance; within this class only MoxInfo uses it, to find the plugin data
	 * folder.
	 */
	public Mox(MoxieSkills instance) {m = instance;}
	
	/**
	 * Every path returns true, so Bukkit never prints the registered usage text, and a command not
	 * named "mox" ends silently. Zero arguments shows help, one argument picks
	 * help/info/stats/abilities, and two arguments are accepted only as "toggle fw|abilities|xp".
	 * All matching ignores case, so "/mox TOGGLE Fw" still reaches FireWorkToggle.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String arg, String[] args){
		//----CONSOLE BLOCK
		if(cmd.getName().equalsIgnoreCase("mox")) {
			// The console check has to come before the cast below, which would throw a
			// ClassCastException for any sender that is not a Player.
			if(!(sender instanceof Player)){	
				sender.sendMessage(ChatColor.RED + "Moxie cannot be used within the console!");
				return true;
			}
			Player p = (Player)sender;
			//----CONSOLE BLOCK
			if(args.length == 0) {
				MoxHelp(p);
			} else if (args.length == 1) {
				if(args[0].equalsIgnoreCase("help")){
					MoxHelp(p);
				}
				else if(args[0].equalsIgnoreCase("info")){
					MoxInfo(p);
				}
				else if(args[0].equalsIgnoreCase("stats")){
					MoxSkills(p);
				}
				else if(args[0].equalsIgnoreCase("abilities")) {
					MoxAbilities(p);
				}
				else {
					p.sendMessage(Messaging.incorrectargument());
				}
			} else if (args.length == 2) {
				if(args[0].equalsIgnoreCase("toggle")) {
					if(args[1].equalsIgnoreCase("fw")) {
						FireWorkToggle(p);
						return true;
					} else if(args[1].equalsIgnoreCase("abilities")) {
						AbilityUseToggle(p);
						return true;
					} else if (args[1].equalsIgnoreCase("xp")) {
						XPMessageToggle(p);
						return true;
					} else {
						p.sendMessage(Messaging.incorrectargument());
						return true;
					}
				} else {
					p.sendMessage(Messaging.incorrectargument());
					return true;
				}
			} else { 
				p.sendMessage(Messaging.incorrectargument());
				return true;
			}
		}
		return true;
	}
	
	/**
	 * Help is sent without a permission check, so anyone who can run /mox sees it, including the
	 * toggle lines.
	 */
	public void MoxHelp(Player p) {
			p.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Mox Help:");
			p.sendMessage("");
			p.sendMessage(ChatColor.DARK_GREEN + "/mox help " + ChatColor.GOLD + "- Displays this text.");
			p.sendMessage(ChatColor.DARK_GREEN + "/mox info " + ChatColor.GOLD + "- Display your info such as kills/deaths and playing time.");
			p.sendMessage(ChatColor.DARK_GREEN + "/mox stats " + ChatColor.GOLD + "- Displays your current level in the skills.");
			p.sendMessage(ChatColor.DARK_GREEN + "/mox abilities " + ChatColor.GOLD + "- Displays your currently unlocked abilities.");
			p.sendMessage(ChatColor.DARK_GREEN + "/mox toggle fw " + ChatColor.GOLD + "- Turn levelling fireworks on or off.");
			p.sendMessage(ChatColor.DARK_GREEN + "/mox toggle abilities " + ChatColor.GOLD + "- Turn ability use on or off.");
			p.sendMessage(ChatColor.DARK_GREEN + "/mox toggle xp " + ChatColor.GOLD + "- Turn levelling XP messages on or off.");
	}
	
	/**
	 * Needs moxie.player.fireworks. When the map has no entry for the player, the value counts as
	 * false, so the first use turns fireworks on: no entry gives c=false, the map stores true, and
	 * togglefireworks(true) is sent.
	 */
	public void FireWorkToggle(Player p) {
		if(!p.hasPermission("moxie.player.fireworks")) {
			p.sendMessage(Messaging.permissionserror());
			return;
		}
		Boolean c = MoxieSkills.PlayerFireworkToggle.get(p.getName());
		if (c == null) {
			c = false;
		}
		if(c) {
			MoxieSkills.PlayerFireworkToggle.remove(p.getName());
			MoxieSkills.PlayerFireworkToggle.put(p.getName(), false);
			p.sendMessage(Messaging.togglefireworks(false));
		} else {
			MoxieSkills.PlayerFireworkToggle.remove(p.getName());
			MoxieSkills.PlayerFireworkToggle.put(p.getName(), true);
			p.sendMessage(Messaging.togglefireworks(true));
		}
	}
	
	/**
	 * Follows the same flip as FireWorkToggle, but on PlayerAbilityToggle and behind
	 * moxie.player.abilitytoggle; the first use with no entry stores true.
	 */
	public void AbilityUseToggle(Player p) {
		if(!p.hasPermission("moxie.player.abilitytoggle")) {
			p.sendMessage(Messaging.permissionserror());
			return;
		}
			Boolean c = MoxieSkills.PlayerAbilityToggle.get(p.getName());
			if (c == null) {
				c = false;
			}
			if(c) {
				MoxieSkills.PlayerAbilityToggle.remove(p.getName());
				MoxieSkills.PlayerAbilityToggle.put(p.getName(), false);
				p.sendMessage(Messaging.toggleabilityuse(false));
			} else {
				MoxieSkills.PlayerAbilityToggle.remove(p.getName());
				MoxieSkills.PlayerAbilityToggle.put(p.getName(), true);
				p.sendMessage(Messaging.toggleabilityuse(true));
			}
	}
	
	/**
	 * Follows the same flip on PlayerXPNotifications, behind moxie.player.xptoggle; a missing
	 * entry counts as off, so the first call turns XP messages on.
	 */
	public void XPMessageToggle(Player p) {
		if(!p.hasPermission("moxie.player.xptoggle")) {
			p.sendMessage(Messaging.permissionserror());
			return;
		}
			Boolean c = MoxieSkills.PlayerXPNotifications.get(p.getName());
			if (c == null) {
				c = false;
			}
			if(c) {
				MoxieSkills.PlayerXPNotifications.remove(p.getName());
				MoxieSkills.PlayerXPNotifications.put(p.getName(), false);
				p.sendMessage(Messaging.togglexpmessage(false));
			} else {
				MoxieSkills.PlayerXPNotifications.remove(p.getName());
				MoxieSkills.PlayerXPNotifications.put(p.getName(), true);
				p.sendMessage(Messaging.togglexpmessage(true));
			}
	}
	
	/**
	 * Needs moxie.info. Login dates and stored playing time come from the player's file, while
	 * kills, deaths and the session start come from the static maps; all three maps must hold the
	 * player's name.
	 */
	public void MoxInfo(Player p) {
		if(!p.hasPermission("moxie.info")) {
			p.sendMessage(Messaging.permissionserror());
			return;
		}
		// The file is <data folder>/Data/<player name>.yml, so the data is tied to the current
		// name and not a UUID.
		File nf = new File(m.getDataFolder(), "Data/" + p.getName() + ".yml");
		FileConfiguration cf = YamlConfiguration.loadConfiguration(nf);
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		// FirstLogin and LastLogin are cast straight to Date, so they must have been saved as Date
		// values, not as strings or numbers.
		Date d1 = (Date) cf.get("FirstLogin");
		Date d2 = (Date) cf.get("LastLogin");
		// getLong gives 0 when PlayingTime is absent, so a player with no stored time shows only
		// the current session.
		Long Milliseconds = cf.getLong("PlayingTime");
		Date d3 = new Date();
		// Stored playing time plus the time spent in the current session
		Milliseconds = Milliseconds + (d3.getTime()-MoxieSkills.PlayerDates.get(p.getName()).getTime());
		// For example, 3,725,000 ms gives 1 hour; the remainder of 125,000 ms gives 2 minutes, and
		// the 5,000 ms left gives 5 seconds.
		Integer Hours = (int) (Milliseconds / (60 * 60 * 1000));
		Integer Minutes = (int) ((Milliseconds % (60 * 60 * 1000)) / (60 * 1000));
		Integer Seconds = (int) (((Milliseconds % (60 * 60 * 1000)) % (60 * 1000)) / 1000);
		// KD stays 0 when deaths are zero, so there is no division by zero. The division is
		// whole-number: 7 kills over 3 deaths gives 2, and 1 kill over 3 deaths gives 0.
		Integer KD = 0;
		if(MoxieSkills.PlayerDeaths.get(p.getName()) != 0) {
			KD = MoxieSkills.PlayerKills.get(p.getName()) / MoxieSkills.PlayerDeaths.get(p.getName());
		}
		p.sendMessage("");
		p.sendMessage(ChatColor.DARK_GREEN + "--- " + ChatColor.DARK_PURPLE + p.getName() + ChatColor.DARK_GREEN + " ---");
		p.sendMessage("");
		p.sendMessage(ChatColor.GOLD + "" + ChatColor.ITALIC + "Info:");
		p.sendMessage("");
		p.sendMessage(ChatColor.DARK_GREEN + "Total Kills (Player): " + ChatColor.GOLD + MoxieSkills.PlayerKills.get(p.getName()));
		p.sendMessage(ChatColor.DARK_GREEN + "Total Deaths (Player): " + ChatColor.GOLD + MoxieSkills.PlayerDeaths.get(p.getName()));
		// A ratio that works out to 0, from zero deaths or from fewer kills than deaths, hides the
		// ratio line completely.
		if(KD != 0) {
			p.sendMessage(ChatColor.DARK_GREEN + "Kill:Death Ratio: " + ChatColor.GOLD + KD);
		}
		p.sendMessage("");
		// The dates are shown as day/month/year with a 24-hour clock, in the server's default time
		// zone.
		p.sendMessage(ChatColor.DARK_GREEN + "First Login: " + ChatColor.GOLD + df.format(d1));
		p.sendMessage(ChatColor.DARK_GREEN + "Last Login: " + ChatColor.GOLD + df.format(d2));
		p.sendMessage(ChatColor.DARK_GREEN + "Playing Time: " + ChatColor.GOLD + Hours + " hours, " + Minutes + " minutes, and " + Seconds + " seconds.");
	}
	
	/**
	 * Needs moxie.stats. Goes through twelve fixed skills in a set order, prints the level and xp
	 * of each, and collects every level into t for the total. Each skill's entry must exist in the
	 * player's map and hold at least two comma-separated numbers, or parsing throws.
	 */
	public void MoxSkills(Player p) {
		if(!p.hasPermission("moxie.stats")) {
			p.sendMessage(Messaging.permissionserror());
			return;
		}
		String n = p.getName();
		// Holds the parsed level of each skill in display order, so the total can be summed once
		// all lines are sent.
		List<Double> t =new ArrayList<Double>();
		
		p.sendMessage("");
		p.sendMessage(ChatColor.DARK_GREEN + "--- " + ChatColor.DARK_PURPLE + n + ChatColor.DARK_GREEN + " ---");
		p.sendMessage("");
		p.sendMessage(ChatColor.GOLD + "" + ChatColor.ITALIC + "Skills:");
		p.sendMessage("");
		p.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.ITALIC + "Skill: Level (xp)");
				
		// Each skill entry is stored as "level,xp"
		String skill = "Attack";
		String f = MoxieSkills.PlayerSkillLevels.get(p.getName()).get(skill);
		String[] k = f.split(",");
		// The level is parsed as a double but shown truncated with intValue, while xp is shown in
		// full; for example, "5,120.5" displays as 5 (120.5).
		Double lvl = Double.parseDouble(k[0]);
		Double xp = Double.parseDouble(k[1]);
		t.add(lvl);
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
		
		p.sendMessage("");
		// The total adds the raw double levels and then truncates the sum, so fractional parts
		// count before truncation: 2.5 plus 3.5 shows 6, not 5.
		Double d = 0.0;
		for(int i=0;i<=t.size()-1;i++) {
			d = d + t.get(i);
		}
		p.sendMessage(ChatColor.GOLD + "Total Level: " + ChatColor.RED + d.intValue());
	}
	
	/**
	 * Unlike info and stats, this has no permission check. Abilities print in list order, one per
	 * line; the list for the player's name must exist, and an empty list prints only the header.
	 */
	public void MoxAbilities(Player p) {
		p.sendMessage("");
		p.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.UNDERLINE + "Abilities for " + p.getName() + ":");
		p.sendMessage("");
		List<String> t = MoxieSkills.PlayerAbilities.get(p.getName());
		for(int i=0;i<t.size();i++) {
			p.sendMessage(ChatColor.GOLD + "  - " + t.get(i));
		}
	}
	
}
