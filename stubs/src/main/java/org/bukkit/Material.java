// Stand-in for the Bukkit API (no registry here serves it): only what the plug-in and the stand-in server call.
package org.bukkit;

/**
 * Block and item types, each with the game's numeric type id.
 */
public enum Material {
	AIR(0), STONE(1), STEP(44), WOOD_STAIRS(53), COBBLESTONE_STAIRS(67), BRICK_STAIRS(108), SMOOTH_STAIRS(109),
	NETHER_BRICK_STAIRS(114), WOOD_STEP(126), SANDSTONE_STAIRS(128), SPRUCE_WOOD_STAIRS(134), BIRCH_WOOD_STAIRS(135),
	JUNGLE_WOOD_STAIRS(136), QUARTZ_STAIRS(156), ACACIA_STAIRS(163), DARK_OAK_STAIRS(164), BARRIER(166),
	RED_SANDSTONE_STAIRS(180), STONE_SLAB2(182), DIAMOND_HOE(293), INK_SACK(351), GREEN_RECORD(2257);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public static Material getMaterial(int id) {
		for(Material material : values()) {
			if(material.id == id) return material;
		}
		return null;
	}
}
