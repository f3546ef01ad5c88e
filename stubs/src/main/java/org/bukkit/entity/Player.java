// Stand-in for Bukkit's Player: the members of a player that Moxie reads and changes.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender {
	float getExp();

	void setExp(float exp);

	double getHealth();

	void setHealth(double health);

	int getFoodLevel();

	void setFoodLevel(int foodLevel);

	PlayerInventory getInventory();

	Player getKiller();
}
