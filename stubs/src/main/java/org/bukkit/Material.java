// Stand-in for Bukkit's Material: a short list of item types and the lookup by name.
package org.bukkit;

public enum Material {
	APPLE, BONE, BREAD, COAL, COBBLESTONE, COOKED_BEEF, DIAMOND, DIRT, EMERALD, FEATHER, GOLD_INGOT,
	GUNPOWDER, IRON_INGOT, LAPIS_LAZULI, OAK_LOG, REDSTONE, STICK, STONE, STRING;

	// Matches a name regardless of case, with spaces or underscores between words; null if none.
	public static Material matchMaterial(String name) {
		try {
			// Bukkit also strips a "minecraft:" prefix, which this stub does not.
			return valueOf(name.trim().toUpperCase().replaceAll("[ _]+", "_"));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
