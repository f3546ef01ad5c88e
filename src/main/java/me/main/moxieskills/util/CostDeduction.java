/*
 * Checks and charges costs written as "kind,amount" strings, where kind is xp, health, hunger,
 * money or a material name. CheckDeduction tests the player and sends a locale message on a
 * shortfall; MakeDeduction subtracts the cost without checking, so callers run CheckDeduction
 * first with the same string.
 */
package me.main.moxieskills.util;

import me.main.moxieskills.MoxieSkills;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CostDeduction 
{
	public static boolean CheckDeduction(Player p, String s)
	{
		// x[0] is the kind, matched ignoring case, and x[1] is the amount; a string with no comma
		// has no x[1] and throws.
		String[] x = s.split(",");
		if (x[0].equalsIgnoreCase("xp")) 
		{
			// Unlike the other kinds, an xp shortfall returns false without sending any message.
			if (p.getExp() < Float.parseFloat(x[1]))
			{
				return false;
			}
		}
		else if (x[0].equalsIgnoreCase("health")) 
		{
			// Health and hunger use <=, so the player must keep more than the cost: 20 health
			// against a cost of 20 fails.
			if (p.getHealth() <= Integer.parseInt(x[1]))
			{
				p.sendMessage(Messaging.notenoughhealth());
				return false;
			}
		}
		else if (x[0].equalsIgnoreCase("hunger")) 
		{
			if (p.getFoodLevel() <= Integer.parseInt(x[1]))
			{
				p.sendMessage(Messaging.notenoughhunger());
				return false;
			}
		}
		else if (x[0].equalsIgnoreCase("money"))
		{
			if (!MoxieSkills.DefaultSettings.get("EnabledEconomy"))
			{
				p.sendMessage(Messaging.economynotenabled());
				return false;
			}
			else
			{
				if((MoxieSkills.economy.getBalance(p.getName())) < Double.parseDouble(x[1]))
				{
					p.sendMessage(Messaging.notenoughmoney(MoxieSkills.economy.currencyNamePlural(), Double.parseDouble(x[1])));
					return false;
				}
			}
		}
		else
		{
			ItemStack stack = new ItemStack(Material.matchMaterial(x[0]), Integer.parseInt(x[1]));
			if (!p.getInventory().containsAtLeast(stack, Integer.parseInt(x[1])))
			{
				p.sendMessage(Messaging.notenoughitem(Material.matchMaterial(x[0]).name().toLowerCase(), Double.parseDouble(x[1])));
				return false;
			}
		}
		return true;
	}
	
	public static void MakeDeduction(Player p, String s)
	{
		String[] x = s.split(",");
		if (x[0].equalsIgnoreCase("xp")) 
		{
			p.setExp(p.getExp()-Float.parseFloat(x[1]));
		}
		else if (x[0].equalsIgnoreCase("health")) 
		{
			p.setHealth(p.getHealth()-Integer.parseInt(x[1]));
		}
		else if (x[0].equalsIgnoreCase("hunger")) 
		{
			p.setFoodLevel(p.getFoodLevel()-Integer.parseInt(x[1]));
		}
		else if (x[0].equalsIgnoreCase("money"))
		{
			if (!MoxieSkills.DefaultSettings.get("EnabledEconomy"))
			{
				// With the economy disabled, the money cost is skipped silently rather than
				// charged.
				return;
			}
			else
			{	
				MoxieSkills.economy.withdrawPlayer(p.getName(), Double.parseDouble(x[1]));
			}
		}
		else
		{
			p.getInventory().removeItem(new ItemStack(Material.matchMaterial(x[0]), Integer.parseInt(x[1])));
		}
	}
}
