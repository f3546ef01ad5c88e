/*
 * Builds chat text from the locale table: each public wrapper looks up one key in
 * MoxieSkills.LocaleList and passes it to StringParser with only the values that message uses,
 * leaving the rest null. StringParser substitutes the @-tokens and then turns '$' codes into chat
 * colours, so the wrappers return ready-to-send strings. Callers such as CostDeduction send the
 * result with Player.sendMessage. Nothing is cached, so changes to LocaleList show on the next
 * call.
 */
package me.main.moxieskills.util;

import me.main.moxieskills.MoxieSkills;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Messaging
{
	// Replaces the @-placeholders in a locale string and translates '$' colour codes
	public static String StringParser(String one, Player p, String skill, String ability, Integer Level, Double XP, Double quantity, String money, String item, String time, Boolean check) {
		// Each token is replaced only when present, which lets wrappers pass null for values their
		// template never mentions; a template that does contain a token whose argument is null
		// throws a NullPointerException.
		if (one.contains("@p")) {
			// Replacement runs in this fixed order on the already-updated string, so text inserted
			// by an earlier token, such as a player name, is scanned for later tokens.
			one = one.replace("@p", p.getName());
		}
		if (one.contains("@s")) {
			one = one.replace("@s", skill);
		}
		if (one.contains("@a")) {
			one = one.replace("@a", ability);
		}
		if (one.contains("@l")) {
			// Values use their Java toString form: Level 5 gives "5", while Doubles such as XP
			// 12.5 or quantity 3 give "12.5" and "3.0".
			one = one.replace("@l", Level.toString());
		}
		if (one.contains("@x")) {
			one = one.replace("@x", XP.toString());
		}
		if (one.contains("@q")) {
			one = one.replace("@q", quantity.toString());
		}
		if (one.contains("@m")) {
			one = one.replace("@m", money.toString());
		}
		if (one.contains("@i")) {
			one = one.replace("@i", item.toString());
		}
		if (one.contains("@t")) {
			one = one.replace("@t", time);
		}
		if (one.contains("@b")) {
			// @b prints "true" or "false", which the toggle messages use to show the new state.
			one = one.replace("@b", check.toString());
		}
		// Colour translation comes last so '$' codes inside substituted values are coloured too;
		// for example "$aLevel @l" with level 5 becomes a green "Level 5".
		one = ChatColor.translateAlternateColorCodes('$', one);
		return one;
	}

	public static String leveluppmessage(Player p, String skill, Integer Level) {
		String s = MoxieSkills.LocaleList.get("levelupplayermessage");
		// Fills @p, @s and @l; the broadcast and max-level wrappers below follow the same pattern
		// and differ only in their locale key.
		s = StringParser(s, p, skill, null, Level, null, null, null, null, null, null);
		return s;
	}

	public static String xpgainnote(Player p, String skill, Double XP) {
		String s = MoxieSkills.LocaleList.get("playerxpnotification");
		s = StringParser(s, p, skill, null, null, XP, null, null, null, null, null);
		return s;
	}

	public static String levelupbmessage(Player p, String skill, Integer Level) {
		String s = MoxieSkills.LocaleList.get("levelupbroadcastmessage");
		s = StringParser(s, p, skill, null, Level, null, null, null, null, null, null);
		return s;
	}

	public static String maxlevelpmessage(Player p, String skill, Integer Level) {
		String s = MoxieSkills.LocaleList.get("maxlevelplayermessage");
		s = StringParser(s, p, skill, null, Level, null, null, null, null, null, null);
		return s;
	}

	public static String maxlevelbmessage(Player p, String skill, Integer Level) {
		String s = MoxieSkills.LocaleList.get("maxlevelbroadcastmessage");
		s = StringParser(s, p, skill, null, Level, null, null, null, null, null, null);
		return s;
	}

	public static String unlockedability(Player p, String ability) {
		String s = MoxieSkills.LocaleList.get("unlockedabilitymessage");
		s = StringParser(s, p, null, ability, null, null, null, null, null, null, null);
		return s;
	}

	public static String unlockedpurchasableability(Player p, String ability) {
		String s = MoxieSkills.LocaleList.get("unlockedpurchasableabilitymessage");
		s = StringParser(s, p, null, ability, null, null, null, null, null, null, null);
		return s;
	}

	public static String itemrewardmessage(Player p, String item, Double quantity) {
		String s = MoxieSkills.LocaleList.get("gaineditemreward");
		// Item rewards fill @q and @i; the quantity arrives as a Double, so a reward of 4 items
		// shows as "4.0".
		s = StringParser(s, p, null, null, null, null, quantity, null, item, null, null);
		return s;
	}

	public static String xprewardmessage(Player p, Double quantity) {
		String s = MoxieSkills.LocaleList.get("gainedxpreward");
		s = StringParser(s, p, null, null, null, null, quantity, null, null, null, null);
		return s;
	}

	public static String moneyrewardmessage(Player p, String money, Double quantity) {
		String s = MoxieSkills.LocaleList.get("gainedmoneyreward");
		// @m receives the money label passed in and @q the amount.
		s = StringParser(s, p, null, null, null, null, quantity, money, null, null, null);
		return s;
	}

	public static String permissionserror() {
		String s = MoxieSkills.LocaleList.get("permissionserror");
		// No values are supplied, so this template must hold only text and '$' colour codes with
		// no @-tokens; the same holds for every no-argument wrapper here.
		s = StringParser(s, null, null, null, null, null, null, null, null, null, null);
		return s;
	}

	public static String addedtoinv() {
		String s = MoxieSkills.LocaleList.get("itemaddedtoinventory");
		s = StringParser(s, null, null, null, null, null, null, null, null, null, null);
		return s;
	}

	public static String shiftclickerror(String skill) {
		String s = MoxieSkills.LocaleList.get("shiftclickerror");
		s = StringParser(s, null, skill, null, null, null, null, null, null, null, null);
		return s;
	}

	public static String moxiesaving() {
		String s = MoxieSkills.LocaleList.get("moxiesavingmessage");
		s = StringParser(s, null, null, null, null, null, null, null, null, null, null);
		return s;
	}

	public static String moxiesaved() {
		String s = MoxieSkills.LocaleList.get("moxiesavedmessage");
		s = StringParser(s, null, null, null, null, null, null, null, null, null, null);
		return s;
	}

	public static String economynotenabled() {
		String s = MoxieSkills.LocaleList.get("economynotenabled");
		s = StringParser(s, null, null, null, null, null, null, null, null, null, null);
		return s;
	}

	public static String notenoughmoney(String money, Double quantity) {
		String s = MoxieSkills.LocaleList.get("notenoughmoney");
		// CostDeduction passes the economy's plural currency name and the parsed cost, so a cost
		// of "money,50" shows 50.0 in @q.
		s = StringParser(s, null, null, null, null, null, quantity, money, null, null, null);
		return s;
	}

	public static String notenoughitem(String item, Double quantity) {
		String s = MoxieSkills.LocaleList.get("notenoughitems");
		// CostDeduction passes the lower-cased material name in @i and the required count in @q.
		s = StringParser(s, null, null, null, null, null, quantity, null, item, null, null);
		return s;
	}

	public static String notenoughhealth() {
		String s = MoxieSkills.LocaleList.get("notenoughhealth");
		s = StringParser(s, null, null, null, null, null, null, null, null, null, null);
		return s;
	}

	public static String notenoughhunger() {
		String s = MoxieSkills.LocaleList.get("notenoughhunger");
		s = StringParser(s, null, null, null, null, null, null, null, null, null, null);
		return s;
	}
	
	public static String abilitycooldown(String time, String ability) {
		String s = MoxieSkills.LocaleList.get("abilitycooldown");
		// @t is inserted exactly as the caller formatted it; no number formatting happens here.
		s = StringParser(s, null, null, ability, null, null, null, null, null, time, null);
		return s;
	}
	
	public static String abilityuse(String ability) {
		String s = MoxieSkills.LocaleList.get("abilityuse");
		s = StringParser(s, null, null, ability, null, null, null, null, null, null, null);
		return s;
	}
	
	public static String wandabilitychange(String ability)
	{
		String s = MoxieSkills.LocaleList.get("wandabilitychange");
		s = StringParser(s, null, null, ability, null, null, null, null, null, null, null);
		return s;
	}
	
	public static String noabilityonwand()
	{
		String s = MoxieSkills.LocaleList.get("noabilityonwand");
		s = StringParser(s, null, null, null, null, null, null, null, null, null, null);
		return s;
	}
	
	public static String unbindwand()
	{
		String s = MoxieSkills.LocaleList.get("unbindwand");
		s = StringParser(s, null, null, null, null, null, null, null, null, null, null);
		return s;
	}
	
	public static String gracefuldivemsg()
	{
		String s = MoxieSkills.LocaleList.get("gracefuldivemsg");
		s = StringParser(s, null, null, null, null, null, null, null, null, null, null);
		return s;
	}
	
	public static String afterlifemsg()
	{
		String s = MoxieSkills.LocaleList.get("afterlifemsg");
		s = StringParser(s, null, null, null, null, null, null, null, null, null, null);
		return s;
	}
	
	public static String togglefireworks(Boolean check)
	{
		String s = MoxieSkills.LocaleList.get("togglefireworks");
		// The three toggle wrappers differ only in locale key; each fills @b alone.
		s = StringParser(s, null, null, null, null, null, null, null, null, null, check);
		return s;
	}
	
	public static String toggleabilityuse(Boolean check)
	{
		String s = MoxieSkills.LocaleList.get("toggleabilityuse");
		s = StringParser(s, null, null, null, null, null, null, null, null, null, check);
		return s;
	}
	
	public static String togglexpmessage(Boolean check)
	{
		String s = MoxieSkills.LocaleList.get("togglexpmessage");
		s = StringParser(s, null, null, null, null, null, null, null, null, null, check);
		return s;
	}
	
	public static String incorrectargument()
	{
		String s = MoxieSkills.LocaleList.get("incorrectargument");
		s = StringParser(s, null, null, null, null, null, null, null, null, null, null);
		return s;
	}
	
	public static String abilitynotfound()
	{
		String s = MoxieSkills.LocaleList.get("abilitynotfound");
		s = StringParser(s, null, null, null, null, null, null, null, null, null, null);
		return s;
	}
}
