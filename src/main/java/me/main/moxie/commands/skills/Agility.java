/*
 * Handles the agility command for players who hold moxie.agility.cmd. No argument or 'help' calls
 * Baseline, which shows the sender's Agility level, xp and the xp still needed. 'xp' calls xpShow
 * to list the fall-distance reward. Both read static maps on MoxieSkills, which must already hold
 * the player's row and the Agility entries.
 */
package me.main.moxie.commands.skills;

import me.main.moxieskills.MoxieSkills;
import me.main.moxieskills.util.Messaging;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Agility implements CommandExecutor
{
	public MoxieSkills m;
	public Agility(MoxieSkills instance)
	{
		this.m = instance;
	}
	/**
	 * Two or more arguments match no branch and end silently with true.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String arg, String[] args)
	{
		if(cmd.getName().equalsIgnoreCase("agility"))
		{
			if(!(sender instanceof Player))
			{
				sender.sendMessage(ChatColor.RED + "Moxie cannot be used within the console!");				
				return true;
			}
			if(!sender.hasPermission("moxie.agility.cmd"))
			{
				sender.sendMessage(Messaging.permissionserror());
				return true;
			}
			if(args.length == 0)
			{
				Baseline(sender);
				return true;
			}
			else if(args.length == 1)
			{
				if(args[0].equalsIgnoreCase("help"))
				{
					Baseline(sender);
					return true;
				}
				else if(args[0].equalsIgnoreCase("xp"))
				{
					// The cast holds because console senders were already turned away above.
					xpShow("Agility", (Player)sender);
					return true;
				}
				else
				{
					sender.sendMessage(Messaging.incorrectargument());
					return true;
				}
			}
		}
		return true;
	}
	/**
	 * Prints only the FallDistance reward from the Agility table. The parameter s sets just the
	 * heading; the lookup key is fixed to Agility, and a missing Agility table throws.
	 */
	public void xpShow(String s,Player p)
	{
		p.sendMessage("");	
		p.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.ITALIC + s + ":");
		p.sendMessage("");	
		p.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.ITALIC + "Type (Item): (XP Rewarded)");
		Double xp = MoxieSkills.SkillsXP.get("Agility").get("FallDistance");
		p.sendMessage(ChatColor.DARK_GREEN + "Fall Distance: " + ChatColor.GOLD + xp + " " + ChatColor.ITALIC + "()");
	}
	/**
	 * Casts sender to Player, so callers must pass a player, as onCommand does after its console
	 * check.
	 */
	public void Baseline(CommandSender sender)
	{
		Player p = (Player)sender;
		
		//Check for levels and display those 3 as well ^.-
		// Stored as "level,xp". The player's row and the Agility key must already be loaded, or
		// this throws.
		String f = MoxieSkills.PlayerSkillLevels.get(p.getName()).get("Agility");
		String k[] = f.split(",");
		Double lvl = Double.parseDouble(k[0]);
		Double xp = Double.parseDouble(k[1]);
		// XP still needed = level² × multiplier − xp; level
		// 3, multiplier 10 and 75 xp gives 90 − 75 = 15.
		Double remaining = (lvl*lvl*MoxieSkills.SkillsMultipliers.get("Agility")) - xp;
		
		p.sendMessage("");	
		p.sendMessage(ChatColor.DARK_GREEN + "--- " + ChatColor.RED + "Agility" + ChatColor.DARK_GREEN + " ---");
		p.sendMessage("");	
		// Prints the configured description; if the Agility key is absent the line reads 'null'.
		p.sendMessage(ChatColor.DARK_GREEN + MoxieSkills.SkillsDescriptions.get("Agility"));
		p.sendMessage("");		
		p.sendMessage(ChatColor.RED + "--- --- --- --- ---");
		p.sendMessage("");
		// Values print in Double form, so a stored level of 3 shows as 3.0.
		p.sendMessage(ChatColor.DARK_GREEN + "Current Level: " + ChatColor.GOLD + lvl);
		p.sendMessage(ChatColor.DARK_GREEN + "Current Experience: " + ChatColor.GOLD + xp);
		p.sendMessage(ChatColor.DARK_GREEN + "Next Level In: " + ChatColor.GOLD + remaining + " XP");
	}
}
