/*
 * Tests the Messaging helpers, which fill locale text with a player's values and turn its colour
 * codes into Minecraft's § codes. One test checks every helper's result for leftover placeholder
 * or colour characters.
 */
package me.main.moxieskills.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.List;

import me.main.moxieskills.ServerTest;

import org.bukkit.entity.Player;
import org.junit.Test;

public class MessagingTest extends ServerTest
{
	@Test
	public void aHelperFillsItsPlaceholdersAndColours() throws Exception
	{
		start();
		run("join Alice");
		Player p = server.getPlayerExact("Alice");
		// The level 5 and the skill name are placed into the locale text, each in gold (§6), with
		// the surrounding text in dark green (§2).
		assertEquals("\u00A72You are now level \u00A765\u00A72 in \u00A76Mining\u00A72!", Messaging.leveluppmessage(p, "Mining", 5));
		// The amount is shown as a double, so 3.0 rather than 3.
		assertEquals("\u00A7cYou need \u00A763.0 diamond\u00A7c for that!", Messaging.notenoughitem("diamond", 3.0));
	}

	// Each locale entry holds only the placeholders its helper fills, so none is left or throws.
	@Test
	public void everyLocaleEntryIsFilledByItsHelper() throws Exception
	{
		start();
		run("join Alice");
		Player p = server.getPlayerExact("Alice");
		List<String> all = Arrays.asList(Messaging.leveluppmessage(p, "Mining", 2), Messaging.xpgainnote(p, "Mining", 1.5),
				Messaging.levelupbmessage(p, "Mining", 2), Messaging.maxlevelpmessage(p, "Mining", 99),
				Messaging.maxlevelbmessage(p, "Mining", 99), Messaging.unlockedability(p, "Afterlife"),
				Messaging.unlockedpurchasableability(p, "Afterlife"), Messaging.itemrewardmessage(p, "diamond", 2.0),
				Messaging.xprewardmessage(p, 2.0), Messaging.moneyrewardmessage(p, "coins", 2.0), Messaging.permissionserror(),
				Messaging.addedtoinv(), Messaging.shiftclickerror("Mining"), Messaging.moxiesaving(), Messaging.moxiesaved(),
				Messaging.economynotenabled(), Messaging.notenoughmoney("coins", 2.0), Messaging.notenoughitem("diamond", 2.0),
				Messaging.notenoughhealth(), Messaging.abilitycooldown("5s", "Afterlife"), Messaging.abilityuse("Afterlife"),
				Messaging.wandabilitychange("Afterlife"), Messaging.noabilityonwand(), Messaging.unbindwand(),
				Messaging.gracefuldivemsg(), Messaging.afterlifemsg(), Messaging.togglefireworks(true),
				Messaging.toggleabilityuse(true), Messaging.togglexpmessage(true), Messaging.incorrectargument(),
				Messaging.abilitynotfound());
		for (String s : all)
		{
			// An @ left over would be a placeholder nobody filled, and a $ would be a colour code
			// that was not translated.
			assertFalse(s, s.contains("@") || s.contains("$"));
		}
	}
}
