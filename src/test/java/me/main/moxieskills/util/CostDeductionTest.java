/*
 * Tests CostDeduction with "kind,amount" cost strings. CheckDeduction decides whether the player
 * can pay and prints any refusal, and MakeDeduction takes the cost. The tests cover health,
 * hunger, xp, items and money, and how money behaves when the economy setting is off or no Vault
 * economy exists.
 */
package me.main.moxieskills.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import me.main.moxieskills.MoxieSkills;
import me.main.moxieskills.ServerTest;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class CostDeductionTest extends ServerTest
{
	Player p;

	// Alice holds 20 health, 20 food, 0.8 xp, 5 diamonds and 100 coins.
	void startWithAlice(boolean economyOn, boolean withEconomy) throws Exception
	{
		if (economyOn)
		{
			// This switches the economy setting on before the plug-in reads config.yml.
			configure("EnabledEconomy: false", "EnabledEconomy: true");
		}
		start(withEconomy);
		run("join Alice");
		p = server.getPlayerExact("Alice");
		p.setExp(0.8f);
		// Two stacks give Alice 2 + 3 = 5 diamonds.
		p.getInventory().addItem(new ItemStack(Material.DIAMOND, 2), new ItemStack(Material.DIAMOND, 3));
		economy.depositPlayer("Alice", 100);
	}

	@Test
	public void eachKindIsCheckedThenTaken() throws Exception
	{
		startWithAlice(true, true);
		// The item name is matched regardless of case, so "Diamond" finds DIAMOND.
		for (String cost : Arrays.asList("health,4", "hunger,6", "xp,0.5", "Diamond,3", "money,40"))
		{
			assertTrue(cost, CostDeduction.CheckDeduction(p, cost));
			CostDeduction.MakeDeduction(p, cost);
		}
		// 20 − 4 = 16 health, and 20 − 6 = 14 food below.
		assertEquals(16.0, p.getHealth(), 0);
		assertEquals(14, p.getFoodLevel());
		// 0.8 − 0.5 = 0.3, compared within a tolerance because of float rounding.
		assertEquals(0.3f, p.getExp(), 0.0001);
		// 5 − 3 leaves 2 diamonds: at least 2, but not 3.
		assertTrue(p.getInventory().containsAtLeast(new ItemStack(Material.DIAMOND, 2), 2));
		assertFalse(p.getInventory().containsAtLeast(new ItemStack(Material.DIAMOND, 3), 3));
		// 100 − 40 = 60 coins, and successful payments print nothing.
		assertEquals(60.0, economy.getBalance("Alice"), 0);
		assertEquals(List.of(), printed());
	}

	// Health and hunger must stay above the cost; xp refuses without a message.
	@Test
	public void refusalsSaySoAndKeepWhatThePlayerHas() throws Exception
	{
		startWithAlice(true, true);
		for (String cost : Arrays.asList("health,20", "hunger,20", "xp,0.9", "diamond,9", "money,500"))
		{
			assertFalse(cost, CostDeduction.CheckDeduction(p, cost));
		}
		assertEquals(Arrays.asList("[Alice] You do not have enough health for that!",
				"[Alice] You do not have enough hunger for that!", "[Alice] You need 9.0 diamond for that!",
				"[Alice] You need 500.0 coins for that!"), printed());
		// 19 is below Alice's 20 health, so this cost passes.
		assertTrue(CostDeduction.CheckDeduction(p, "health,19"));
		// A refused check takes nothing.
		assertEquals(100.0, economy.getBalance("Alice"), 0);
	}

	@Test
	public void moneyWithTheEconomyOffIsRefusedAndNotTaken() throws Exception
	{
		startWithAlice(false, true);
		assertFalse(CostDeduction.CheckDeduction(p, "money,1"));
		CostDeduction.MakeDeduction(p, "money,1");
		// Between them, the two calls print one message and take no money.
		assertEquals(Arrays.asList("[Alice] The economy is not enabled on this server."), printed());
		assertEquals(100.0, economy.getBalance("Alice"), 0);
	}

	// The setting is turned off when no economy is registered through Vault.
	@Test
	public void theEconomyOnWithoutVaultEconomyIsTurnedOff() throws Exception
	{
		// The config asks for the economy, but none is registered.
		startWithAlice(true, false);
		assertFalse(MoxieSkills.DefaultSettings.get("EnabledEconomy"));
		assertFalse(CostDeduction.CheckDeduction(p, "money,1"));
		assertEquals(Arrays.asList("[Alice] The economy is not enabled on this server."), printed());
	}
}
