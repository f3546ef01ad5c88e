// Stand-in for an economy plug-in behind Vault: balances kept in memory by player name.
package stubs;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

public class MemoryEconomy implements Economy {
	private final Map<String, Double> balances = new HashMap<>();

	@Override
	public String currencyNamePlural() {
		return "coins";
	}

	@Override
	public double getBalance(String playerName) {
		return balances.getOrDefault(playerName, 0.0);
	}

	// Refuses a withdrawal larger than the balance and leaves the balance as it was.
	@Override
	public EconomyResponse withdrawPlayer(String playerName, double amount) {
		double b = getBalance(playerName);
		if (amount > b) {
			return new EconomyResponse(0, b, ResponseType.FAILURE, "Insufficient funds");
		}
		balances.put(playerName, b - amount);
		return new EconomyResponse(amount, b - amount, ResponseType.SUCCESS, null);
	}

	@Override
	public EconomyResponse depositPlayer(String playerName, double amount) {
		balances.put(playerName, getBalance(playerName) + amount);
		return new EconomyResponse(amount, getBalance(playerName), ResponseType.SUCCESS, null);
	}
}
