/*
 * Handles the /moxie command for players. onCommand rejects non-player senders, then matches the
 * first argument against four subcommands, ignoring case, and calls one display method for the
 * match; each method sends a fixed block of chat lines. Only the abilities list reads shared
 * state, walking the static AbilitiesEnabled collection on MoxieSkills. Every path returns true,
 * so the server never prints the command's usage text, and unknown subcommands get the Messaging
 * incorrect-argument message instead.
 */
package me.main.moxie.commands;

import java.util.Iterator;

import me.main.moxieskills.MoxieSkills;
import me.main.moxieskills.util.Messaging;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Base implements CommandExecutor {
	
	//Variables
	public MoxieSkills m;
	
	/**
	 * Keeps the plugin instance handed over by whoever registers this executor.
	 */
	public Base(MoxieSkills instance) {
		m = instance;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String arg, String[] args)
	{
		// Only the moxie command is handled; any other command name routed here falls through to
		// the final return with no output.
		if (cmd.getName().equalsIgnoreCase("moxie"))
		{
			// The cast to Player below depends on this check; a console sender would otherwise
			// throw a ClassCastException.
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "Moxie cannot be used within the console!");
				return true;
			} else {
				Player p = (Player) sender;
				// Checked before any args[0] access, so a bare /moxie shows help instead of
				// throwing an index exception.
				if (args.length == 0)
				{
					//No arguments, so display Help Menu.
					MoxieHelp(p);
					return true;
				}
				
				// Matching ignores case, so "HELP" and "help" both reach the help menu; the
				// subcommand names are distinct, so the order of these checks does not change the
				// outcome.
				if (args[0].equalsIgnoreCase("help"))
				{
					MoxieHelp(p);
					return true;
				}
				
				if (args[0].equalsIgnoreCase("desc"))
				{
					MoxieDesc(p);
					return true;
				}
				
				if (args[0].equalsIgnoreCase("skills"))
				{
					MoxieSkills(p);
					return true;
				}
				
				if (args[0].equalsIgnoreCase("abilities"))
				{
					MoxieAbilities(p);
					return true;
				}
	
				//If none match, then display Incorrect Argument.
				p.sendMessage(Messaging.incorrectargument());
			}
		}
	
		// Also reached after the incorrect-argument message, so every input counts as handled.
		return true;
	
	}
	
	/**
	 * The list is fixed text; it does not check the player's permissions or whether the listed
	 * commands are registered.
	 */
	public void MoxieHelp(Player p)
	{
		p.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Moxie Help:");
		p.sendMessage("");
		p.sendMessage(ChatColor.DARK_GREEN + "/moxie desc " + ChatColor.GOLD + "- Information about the plugin.");
		p.sendMessage(ChatColor.DARK_GREEN + "/moxie help " + ChatColor.GOLD + "- Displays this text.");
		p.sendMessage(ChatColor.DARK_GREEN + "/moxie skills " + ChatColor.GOLD + "- Lists the skills in Moxie.");
		p.sendMessage(ChatColor.DARK_GREEN + "/moxie abilities " + ChatColor.GOLD + "- Lists the abilities in Moxie.");
		p.sendMessage(ChatColor.DARK_GREEN + "/ability <Name|Id> " + ChatColor.GOLD + "- Displays an information tab on the ability.");
		p.sendMessage(ChatColor.DARK_GREEN + "/<Skill> " + ChatColor.GOLD + "- Displays an information tab on the skill.");
		p.sendMessage(ChatColor.DARK_GREEN + "/<Skill> xp" + ChatColor.GOLD + "- Lists all the ways to earn XP from a skill.");
		p.sendMessage(ChatColor.DARK_GREEN + "/minfo " + ChatColor.GOLD + "- View details like kills/deaths and playing time.");
		p.sendMessage(ChatColor.DARK_GREEN + "/mstats " + ChatColor.GOLD + "- View all your current skill levels.");
		p.sendMessage(ChatColor.DARK_GREEN + "/mox " + ChatColor.GOLD + "- A more player focussed command; Type it for help.");
	}
	
	public void MoxieDesc(Player p)
	{
		p.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Moxie Description:");
		p.sendMessage("");
		p.sendMessage(ChatColor.GOLD + "Moxie is a skills plugin that aims to do the following:");
		p.sendMessage("");
		p.sendMessage(ChatColor.GOLD + "     Provide a wide range of skills!");
		p.sendMessage(ChatColor.GOLD + "     Give players many abilities to use with the skills!");
		p.sendMessage(ChatColor.GOLD + "     Create a clear and simple set up for admins!");
		p.sendMessage(ChatColor.GOLD + "     Create something fun for people to use!");
		p.sendMessage("");
		p.sendMessage(ChatColor.GOLD + "Created by SkillSmith");
	}
	
	/**
	 * The skill names are hard-coded here rather than read from the plugin, so adding a skill
	 * elsewhere does not update this list.
	 */
	public void MoxieSkills(Player p)
	{
		p.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Moxie Skills:");
		p.sendMessage("");
		p.sendMessage(ChatColor.GOLD + "   -  Attack");
		p.sendMessage(ChatColor.GOLD + "   -  Strength");
		p.sendMessage(ChatColor.GOLD + "   -  Defence");
		p.sendMessage(ChatColor.GOLD + "   -  Archery");
		p.sendMessage(ChatColor.GOLD + "   -  Agility");
		p.sendMessage(ChatColor.GOLD + "   -  Constitution");
		p.sendMessage(ChatColor.GOLD + "   -  Cooking");
		p.sendMessage(ChatColor.GOLD + "   -  Crafting");
		p.sendMessage(ChatColor.GOLD + "   -  Enchanting");
		p.sendMessage(ChatColor.GOLD + "   -  Fishing");
		p.sendMessage(ChatColor.GOLD + "   -  Mining");
		p.sendMessage(ChatColor.GOLD + "   -  Smelting");
		p.sendMessage(ChatColor.GOLD + "   -  Woodcutting");
		p.sendMessage("");
	}
	
	public void MoxieAbilities(Player p)
	{
		p.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Moxie Abilities:");
		// Entries come out in the collection's iteration order, and i counts from 0 alongside
		// them, so the third entry is printed with (2) after its name.
		Iterator<String> itr = MoxieSkills.AbilitiesEnabled.iterator();
		Integer i = 0;
		while (itr.hasNext())
		{
			p.sendMessage(ChatColor.GOLD + ", " + itr.next() + ChatColor.DARK_GREEN + "(" + i + ")");
			i++;
		}
		p.sendMessage("");
		p.sendMessage("");
	}
	
}
