// Stand-in for Bukkit's PlayerInventory: the stacks a player holds, matched by material.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayerInventory {
	private final List<ItemStack> contents = new ArrayList<>();

	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		for (ItemStack i : items) {
			contents.add(new ItemStack(i.getType(), i.getAmount()));
		}
		// Never fills, so this is always empty; Bukkit returns the stacks that did not fit.
		return new HashMap<>();
	}

	// True when the stacks of item's material add up to at least amount.
	public boolean containsAtLeast(ItemStack item, int amount) {
		int n = 0;
		for (ItemStack i : contents) {
			if (i.getType() == item.getType()) {
				n += i.getAmount();
			}
		}
		return n >= amount;
	}

	// Takes each item's amount out of the matching stacks; what could not be taken is returned by
	// the item's index.
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int k = 0; k < items.length; k++) {
			int need = items[k].getAmount();
			for (ItemStack i : contents) {
				if (i.getType() == items[k].getType() && need > 0) {
					int take = Math.min(need, i.getAmount());
					i.setAmount(i.getAmount() - take);
					need -= take;
				}
			}
			contents.removeIf(i -> i.getAmount() == 0);
			if (need > 0) {
				left.put(k, new ItemStack(items[k].getType(), need));
			}
		}
		return left;
	}
}
