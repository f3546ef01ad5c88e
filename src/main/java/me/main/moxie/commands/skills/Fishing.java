/*
 * Runs the fishing command for players. It first rejects the console and senders without the
 * fishing permission, then shows either the player's fishing level summary or the fishing XP
 * reward table. Both views read static maps on MoxieSkills under the key "Fishing", so those maps
 * must hold this skill's data before the command is used.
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

public class Fishing implements CommandExecutor {
    public MoxieSkills m;

    public Fishing(MoxieSkills instance) {
        m = instance;
    }

    /**
     * Every path returns true, so Bukkit never prints the command's usage text; problems are
     * reported through the messages sent here. A command whose name is not fishing gets no reply.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String arg, String[] args) {
        if (cmd.getName().equalsIgnoreCase("fishing")) {
            // This test comes before the permission test because Baseline and xpShow both cast the
            // sender to Player.
            if (!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.RED + "Moxie cannot be used within the console!");
                return true;
            }

            if (!sender.hasPermission("moxie.fishing.cmd")) {
                sender.sendMessage(Messaging.permissionserror());
                return true;
            }

            // No arguments and the single argument help both show the same level summary.
            if (args.length == 0) {
                Baseline(sender);
                return true;
            }

            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("help")) {
                    Baseline(sender);
                    return true;
                }

                if (args[0].equalsIgnoreCase("xp")) {
                    xpShow("Fishing", (Player) sender);
                    return true;
                }

                sender.sendMessage(Messaging.incorrectargument());
                return true;
            }


            // Two or more arguments reach this point and return without sending anything.
            return true;
        }

        return true;
    }

    /**
     * The header uses s, but the reward table is always read under the fixed key Fishing. Each
     * entry prints as its lowercased key followed by its XP value.
     */
    public void xpShow(String s, Player p) {
        p.sendMessage("");
        p.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.ITALIC + s + ":");
        p.sendMessage("");
        p.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.ITALIC + "Type (Item): (XP Rewarded)");

        for (Map.Entry<String, Double> d : MoxieSkills.SkillsXP.get("Fishing").entrySet()) {
            p.sendMessage(ChatColor.DARK_GREEN + d.getKey().toLowerCase() + ": " + ChatColor.GOLD + d.getValue());
        }
    }

    /**
     * The record is a "level,xp" string stored under the player's name and then the skill name. It
     * needs at least two comma-separated numeric parts.
     */
    public void Baseline(CommandSender sender) {
        Player p = (Player) sender;

        String f = MoxieSkills.PlayerSkillLevels.get(p.getName()).get("Fishing");
        String[] k = f.split(",");

        Double lvl = Double.parseDouble(k[0]);
        Double xp = Double.parseDouble(k[1]);

        // XP left is level squared times the skill multiplier, minus current XP. For example,
        // record "6,100" with multiplier 10 gives 6*6*10-100 = 260.0. Doubles print with a
        // decimal, so level 6 shows as 6.0.
        Double remaining = ((lvl * lvl) * MoxieSkills.SkillsMultipliers.get("Fishing")) - xp;

        p.sendMessage("");
        p.sendMessage(ChatColor.DARK_GREEN + "--- " + ChatColor.RED + "Fishing" + ChatColor.DARK_GREEN + " ---");
        p.sendMessage("");
        p.sendMessage(ChatColor.DARK_GREEN + MoxieSkills.SkillsDescriptions.get("Fishing"));
        p.sendMessage("");
        p.sendMessage(ChatColor.RED + "--- --- --- --- ---");
        p.sendMessage("");
        p.sendMessage(ChatColor.DARK_GREEN + "Current Level: " + ChatColor.GOLD + lvl);
        p.sendMessage(ChatColor.DARK_GREEN + "Current Experience: " + ChatColor.GOLD + xp);
        p.sendMessage(ChatColor.DARK_GREEN + "Next Level In: " + ChatColor.GOLD + remaining + " XP");
    }
}
