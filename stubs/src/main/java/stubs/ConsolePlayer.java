// Stand-in for a player online on the console server: health, food, xp and an inventory with real
// values; messages are printed as "[NAME] text".
package stubs;

import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;

public class ConsolePlayer implements Player {
	private final String name;
	private final ConsoleServer server;
	private final PlayerInventory inventory = new PlayerInventory();
	private float exp = 0;
	private double health = 20;
	private int foodLevel = 20;
	Player killer;

	ConsolePlayer(String name, ConsoleServer server) {
		this.name = name;
		this.server = server;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		server.print(name, message);
	}

	// An operator has every permission; anyone else those plugin.yml gives by default.
	@Override
	public boolean hasPermission(String permission) {
		return server.isOp(name) || server.isDefaultPermission(permission);
	}

	@Override
	public float getExp() {
		return exp;
	}

	@Override
	public void setExp(float exp) {
		this.exp = exp;
	}

	@Override
	public double getHealth() {
		return health;
	}

	@Override
	public void setHealth(double health) {
		// Takes any value; Bukkit throws IllegalArgumentException for health below 0 or above the
		// maximum.
		this.health = health;
	}

	@Override
	public int getFoodLevel() {
		return foodLevel;
	}

	@Override
	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public Player getKiller() {
		return killer;
	}
}
