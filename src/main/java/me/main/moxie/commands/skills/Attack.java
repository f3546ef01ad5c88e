/*
 * Handles the attack command for players who hold moxie.attack.cmd. No argument or 'help' runs
 * Baseline, which reports the sender's Attack level, xp and the xp left until the next level. 'xp'
 * runs xpShow, which prints the Attack reward table. Both read static MoxieSkills maps, which must
 * already hold this player and the Attack entries.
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

public class Attack implements CommandExecutor
{
	public MoxieSkills m;
	public Attack(MoxieSkills instance)
	{
		this.m = instance;
	}
	/**
	 * With two or more arguments no branch matches and the method returns true without a message.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String arg, String[] args)
	{
		if(cmd.getName().equalsIgnoreCase("attack"))
		{
			if(!(sender instanceof Player))
			{
				sender.sendMessage(ChatColor.RED + "Moxie cannot be used within the console!");				
				return true;
			}
			if(!sender.hasPermission("moxie.attack.cmd"))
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
					// Casting is sound here because non-player senders left at the console check.
					xpShow("Attack", (Player)sender);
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
	 * Walks the Attack reward map and prints each key lower-cased next to its value, so 'Zombie'
	 * worth 3.0 appears as 'zombie: 3.0'. The parameter s only labels the heading.
	 */
	public void xpShow(String s,Player p)
	{
		p.sendMessage("");	
		p.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.ITALIC + s + ":");
		p.sendMessage("");	
		p.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.ITALIC + "Type (Item): (XP Rewarded)");
		for(Map.Entry<String, Double> d : MoxieSkills.SkillsXP.get("Attack").entrySet())
		{
			p.sendMessage(ChatColor.DARK_GREEN + d.getKey().toLowerCase() + ": " + ChatColor.GOLD + d.getValue());
		}
	}
	/**
	 * Throws if the sender's row, the Attack key or the Attack multiplier is absent, or if the
	 * stored value is not two numbers joined by a comma.
	 */
	public void Baseline(CommandSender sender)
	{
		Player p = (Player)sender;
		String f = MoxieSkills.PlayerSkillLevels.get(p.getName()).get("Attack");
		String k[] = f.split(",");
		Double lvl = Double.parseDouble(k[0]);
		Double xp = Double.parseDouble(k[1]);
		// Remaining XP = level² × multiplier − xp; level 2,
		// multiplier 25 and 40 xp gives 100 − 40 = 60.
		Double remaining = (lvl*lvl*MoxieSkills.SkillsMultipliers.get("Attack")) - xp;
		p.sendMessage("");	
		p.sendMessage(ChatColor.DARK_GREEN + "--- " + ChatColor.RED + "Attack" + ChatColor.DARK_GREEN + " ---");
		p.sendMessage("");	
		p.sendMessage(ChatColor.DARK_GREEN + MoxieSkills.SkillsDescriptions.get("Attack"));
		p.sendMessage("");		
		p.sendMessage(ChatColor.RED + "--- --- --- --- ---");
		p.sendMessage("");
		// Values are printed as doubles, so level 2 appears as 2.0.
		p.sendMessage(ChatColor.DARK_GREEN + "Current Level: " + ChatColor.GOLD + lvl);
		p.sendMessage(ChatColor.DARK_GREEN + "Current Experience: " + ChatColor.GOLD + xp);
		p.sendMessage(ChatColor.DARK_GREEN + "Next Level In: " + ChatColor.GOLD + remaining + " XP");
	}
}
