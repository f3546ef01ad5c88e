/*
 * Handles /minfo, which shows kills, deaths, login times and playing time. With no argument it
 * reports on the sender, combining the saved Data/<name>.yml file with the live maps on
 * MoxieSkills (PlayerKills, PlayerDeaths, PlayerDates) so the current session is counted. With a
 * name it reads only that player's saved file. The moxie.info permission is needed for any use and
 * moxie.info.others for lookups of other players.
 */
package me.main.moxie.commands.player;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.main.moxieskills.MoxieSkills;
import me.main.moxieskills.util.Messaging;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Info implements CommandExecutor {
	
	//Variables
	public MoxieSkills m;
	
	public Info(MoxieSkills instance) {
		m = instance;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String arg, String[] args)
	{
		if (cmd.getName().equalsIgnoreCase("minfo"))
		{
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "Moxie cannot be used within the console!");
				return true;
			} else {
				Player p = (Player) sender;
				// This check comes before any branch, so a player without moxie.info cannot reach
				// either the self or the others view.
				if (!p.hasPermission("moxie.info"))
				{
					p.sendMessage(Messaging.permissionserror());
					return true;
				}
				String n = p.getName();
				if (args.length == 0)
				{
					// The sender's own stats file is keyed by their current name under the
					// plugin's data folder.
					File nf = new File(m.getDataFolder(), "Data/" + p.getName() + ".yml");
					FileConfiguration cf = YamlConfiguration.loadConfiguration(nf);
					DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
					// The login times are cast to Date, so they must have been saved as Date
					// values for the cast to succeed.
					Date d1 = (Date) cf.get("FirstLogin");
					Date d2 = (Date) cf.get("LastLogin");
					Long Milliseconds = cf.getLong("PlayingTime");

					Date d3 = new Date();
					// Old Date and New Date Difference
					Milliseconds = Milliseconds + (d3.getTime() - MoxieSkills.PlayerDates.get(p.getName()).getTime());
					// Tracing 3,690,500 ms: 3,690,500 / 3,600,000 gives Hours 1; the remainder
					// 90,500 gives Minutes 1 (90,500 / 60,000) and Seconds 30 (30,500 / 1,000).
					Integer Hours = (int) (Milliseconds / (1000*60*60));
					Integer Minutes = (int) (Milliseconds % (1000*60*60) / (1000*60));
					Integer Seconds = (int) (Milliseconds % (1000*60*60) % (1000*60) / 1000);
					
					Integer KD = 0;
					if (MoxieSkills.PlayerDeaths.get(p.getName()) != 0) { KD = MoxieSkills.PlayerKills.get(p.getName())/MoxieSkills.PlayerDeaths.get(p.getName());}
					//Display Information
					p.sendMessage("");
					p.sendMessage(ChatColor.DARK_GREEN + "--- " + ChatColor.DARK_PURPLE + n + ChatColor.DARK_GREEN + " ---");
					p.sendMessage("");
					p.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.ITALIC + "Info:");
					p.sendMessage("");
					p.sendMessage(ChatColor.DARK_GREEN + "Total Kills (Player): " + ChatColor.GOLD + MoxieSkills.PlayerKills.get(p.getName()));
					p.sendMessage(ChatColor.DARK_GREEN + "Total Deaths (Player): " + ChatColor.GOLD + MoxieSkills.PlayerDeaths.get(p.getName()));
					if (KD != 0) { p.sendMessage(ChatColor.DARK_GREEN + "Kill:Death Ratio: " + ChatColor.GOLD + KD); }
					p.sendMessage("");
					p.sendMessage(ChatColor.DARK_GREEN + "First Login: " + ChatColor.GOLD + df.format(d1));
					p.sendMessage(ChatColor.DARK_GREEN + "Last Login: " + ChatColor.GOLD + df.format(d2));
					p.sendMessage(ChatColor.DARK_GREEN + "Playing Time: " + ChatColor.GOLD + Hours + " hours, " + Minutes + " minutes, and " + Seconds + " seconds.");
					return true;
				}
				
				// Only the first argument is used as the player name; any further arguments are
				// ignored.
				if (args.length > 0)
				{
					if (!p.hasPermission("moxie.info.others")) {
						p.sendMessage(Messaging.permissionserror());
						return true;
					}
					// Names with path parts cannot be players and must not leave the Data folder
					if (args[0].contains("/") || args[0].contains("\\") || args[0].contains("..")) { p.sendMessage(ChatColor.RED + "Player not found!"); return true;}
					File nf = new File(m.getDataFolder(), "Data/" + args[0] + ".yml");
					// A missing file means no data was ever saved under that name, so the name is
					// reported as not found instead of being shown with empty values.
					if (!nf.exists()) { p.sendMessage(ChatColor.RED + "Player not found!"); return true;}
					FileConfiguration cf = YamlConfiguration.loadConfiguration(nf);
					DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
					Date d1 = (Date) cf.get("FirstLogin");
					Date d2 = (Date) cf.get("LastLogin");
					// Only the saved total is used here; an online target's current unsaved
					// session is not added, unlike the self view.
					Long Milliseconds = cf.getLong("PlayingTime");

					Integer Hours = (int) (Milliseconds / (1000*60*60));
					Integer Minutes = (int) (Milliseconds % (1000*60*60) / (1000*60));
					Integer Seconds = (int) (Milliseconds % (1000*60*60) % (1000*60) / 1000);
					
					Integer KD = 0;
					// Kills and Deaths are read from the file, and getInt returns 0 for a missing
					// key, which leaves KD at 0.
					if (cf.getInt("Deaths") != 0) { KD = cf.getInt("Kills")/cf.getInt("Deaths");}
					//Display Information
					p.sendMessage("");
					p.sendMessage(ChatColor.DARK_GREEN + "--- " + ChatColor.DARK_PURPLE + args[0] + ChatColor.DARK_GREEN + " ---");
					p.sendMessage("");
					p.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.ITALIC + "Info:");
					p.sendMessage("");
					p.sendMessage(ChatColor.DARK_GREEN + "Total Kills (Player): " + ChatColor.GOLD + cf.getInt("Kills"));
					p.sendMessage(ChatColor.DARK_GREEN + "Total Deaths (Player): " + ChatColor.GOLD + cf.getInt("Deaths"));
					if (KD != 0) { p.sendMessage(ChatColor.DARK_GREEN + "Kill:Death Ratio: " + ChatColor.GOLD + KD); }
					p.sendMessage("");
					p.sendMessage(ChatColor.DARK_GREEN + "First Login: " + ChatColor.GOLD + df.format(d1));
					p.sendMessage(ChatColor.DARK_GREEN + "Last Login: " + ChatColor.GOLD + df.format(d2));
					p.sendMessage(ChatColor.DARK_GREEN + "Playing Time: " + ChatColor.GOLD + Hours + " hours, " + Minutes + " minutes, and " + Seconds + " seconds.");
					return true;
				}
			}
		}
	
		// Reached only for other command names; true keeps the server from printing usage text.
		return true;
	
	}
	
}
