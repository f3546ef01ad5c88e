/*
 * Handles the constitution command for players who hold moxie.constitution.cmd. No argument or
 * 'help' calls Baseline, which displays the sender's Constitution level, xp and the xp still
 * needed. 'xp' calls xpShow, which lists each Constitution reward. Both methods rely on static
 * MoxieSkills maps already containing the player's row and the Constitution entries.
 */
package me.main.moxie.commands.skills;

import java.util.Map;

import me.main.moxieskills.MoxieSkills;
import me.main.moxieskills.util.Messaging;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Constitution implements CommandExecutor
{
	public MoxieSkills m;
	public Constitution(MoxieSkills instance)
	{
		this.m = instance;
	}
	/**
	 * Supplying two or more arguments falls past every branch and returns true with nothing sent.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String arg, String[] args)
	{
		if(cmd.getName().equalsIgnoreCase("constitution"))
		{
			if(!(sender instanceof Player))
			{
				sender.sendMessage(ChatColor.RED + "Moxie cannot be used within the console!");				
				return true;
			}
			if(!sender.hasPermission("moxie.constitution.cmd"))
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
					// The Player cast is valid because the console was turned away above.
					xpShow("Constitution", (Player)sender);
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
	 * Prints every Constitution reward with its key lower-cased, so a key 'Regen' worth 1.5 shows
	 * as 'regen: 1.5'. The s parameter changes only the heading, not the table read.
	 */
	public void xpShow(String s,Player p)
	{
		p.sendMessage("");	
		p.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.ITALIC + s + ":");
		p.sendMessage("");	
		p.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.ITALIC + "Type (Item): (XP Rewarded)");
		for(Map.Entry<String, Double> d : MoxieSkills.SkillsXP.get("Constitution").entrySet())
		{
			p.sendMessage(ChatColor.DARK_GREEN + d.getKey().toLowerCase() + ": " + ChatColor.GOLD + d.getValue());
		}
	}
	/**
	 * The sender's row, the Constitution key and the Constitution multiplier must be present, and
	 * the value must be 'level,xp', or the lookup or parse throws.
	 */
	public void Baseline(CommandSender sender)
	{
		Player p = (Player)sender;
		String f = MoxieSkills.PlayerSkillLevels.get(p.getName()).get("Constitution");
		String k[] = f.split(",");
		Double lvl = Double.parseDouble(k[0]);
		Double xp = Double.parseDouble(k[1]);
		// Remaining XP = level² × multiplier − xp; level 5,
		// multiplier 8 and 150 xp gives 200 − 150 = 50.
		Double remaining = (lvl*lvl*MoxieSkills.SkillsMultipliers.get("Constitution")) - xp;
		p.sendMessage("");	
		p.sendMessage(ChatColor.DARK_GREEN + "--- " + ChatColor.RED + "Constitution" + ChatColor.DARK_GREEN + " ---");
		p.sendMessage("");	
		p.sendMessage(ChatColor.DARK_GREEN + MoxieSkills.SkillsDescriptions.get("Constitution"));
		p.sendMessage("");		
		p.sendMessage(ChatColor.RED + "--- --- --- --- ---");
		p.sendMessage("");
		// Level and xp appear in Double form, so a level of 5 reads as 5.0.
		p.sendMessage(ChatColor.DARK_GREEN + "Current Level: " + ChatColor.GOLD + lvl);
		p.sendMessage(ChatColor.DARK_GREEN + "Current Experience: " + ChatColor.GOLD + xp);
		p.sendMessage(ChatColor.DARK_GREEN + "Next Level In: " + ChatColor.GOLD + remaining + " XP");
	}
}
