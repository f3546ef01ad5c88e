// Stand-in for Vault's Economy interface: balances by player name.
package net.milkbowl.vault.economy;

public interface Economy {
	String currencyNamePlural();

	double getBalance(String playerName);

	EconomyResponse withdrawPlayer(String playerName, double amount);

	EconomyResponse depositPlayer(String playerName, double amount);
}
