/*
 * Each constant ties one stair material to the numeric block id of its slab and to two slab data
 * values. The data value written for an upper-half slab is `subTop`, and the one for a lower-half
 * slab is `subBot`. The replacer uses these to find blocks of a chosen type and to rewrite them as
 * another type.
 */
package me.raltenor.stairslabreplacer;

import org.bukkit.Material;

/**
 * Type of stairs and slabs
 */
public enum EnumStairsSlabs {

	OAK(Material.WOOD_STAIRS, 126, 8, 0),
	COBBLE(Material.COBBLESTONE_STAIRS, 44, 11, 3),
	BRICK(Material.BRICK_STAIRS, 44, 12, 4),
	/**
	 * A null stair material means stairs keep their material when STONE is the target, and the
	 * menus show a placeholder item instead.
	 */
	STONE(null, 44, 8, 0),
	STONE_BRICK(Material.SMOOTH_STAIRS, 44, 13, 5),
	NETHER_BRICK(Material.NETHER_BRICK_STAIRS, 44, 14, 6),
	SANDSTONE(Material.SANDSTONE_STAIRS, 44, 9, 1),
	SPRUCE(Material.SPRUCE_WOOD_STAIRS, 126, 9, 1),
	BIRCH(Material.BIRCH_WOOD_STAIRS, 126, 10, 2),
	JUNGLE(Material.JUNGLE_WOOD_STAIRS, 126, 11, 3),
	QUARTZ(Material.QUARTZ_STAIRS, 44, 15, 7),
	ACACIA(Material.ACACIA_STAIRS, 126, 12, 4),
	DARK_OAK(Material.DARK_OAK_STAIRS, 126, 13, 5),
	RED_SANDSTONE(Material.RED_SANDSTONE_STAIRS, 182, 8, 0);
	
	private Material matStair;
	private int slabID, subTop, subBot;
	
	EnumStairsSlabs(Material matStair, int slabID, int subTop, int subBot) {
		this.matStair = matStair;
		this.slabID = slabID;
		this.subTop = subTop;
		this.subBot = subBot;
	}
	
	public Material getMatStair() {
		return this.matStair;
	}
	
	public int getSlabID() {
		return this.slabID;
	}
	
	public int getSubBot() {
		return this.subBot;
	}
	
	public int getSubTop() {
		return this.subTop;
	}
}
