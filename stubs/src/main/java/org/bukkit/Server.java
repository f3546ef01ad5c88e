// Stand-in for Bukkit's Server: the parts of the host that Moxie reaches through getServer().
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public interface Server {
	PluginManager getPluginManager();

	ServicesManager getServicesManager();

	Collection<? extends Player> getOnlinePlayers();

	PluginCommand getPluginCommand(String name);
}
