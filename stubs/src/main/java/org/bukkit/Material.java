// Stands in for the Bukkit server: only what the Lobby plug-in and the stand-in server call.
package org.bukkit;

/** The materials that the plug-in and its config.yml use, with their Minecraft 1.8 type ids. */
public enum Material {
	AIR(0), LAPIS_BLOCK(22), GOLD_BLOCK(41), IRON_BLOCK(42), TNT(46), CHEST(54), DIAMOND_BLOCK(57),
	EMERALD_BLOCK(133), STAINED_GLASS_PANE(160), BARRIER(166), LEATHER_BOOTS(301), IRON_BOOTS(309),
	DIAMOND_BOOTS(313), REDSTONE(331), COMPASS(345), GLOWSTONE_DUST(348), NETHER_STAR(399);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
