/*
 * Turns two corner locations into a minimum and a maximum block coordinate on each axis, then
 * walks that box to list its blocks.
 */
package me.raltenor.stairslabreplacer.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * The box between two corners, both included, in the world of pos1. The corners may come in any order.
 */
public class Cuboid {

	private World world;
	private int minX, minY, minZ, maxX, maxY, maxZ;
	
	public Cuboid(Location pos1, Location pos2) {
		this.world = pos1.getWorld();
		this.minX = Math.min(pos1.getBlockX(), pos2.getBlockX());
		this.minY = Math.min(pos1.getBlockY(), pos2.getBlockY());
		this.minZ = Math.min(pos1.getBlockZ(), pos2.getBlockZ());
		this.maxX = Math.max(pos1.getBlockX(), pos2.getBlockX());
		this.maxY = Math.max(pos1.getBlockY(), pos2.getBlockY());
		this.maxZ = Math.max(pos1.getBlockZ(), pos2.getBlockZ());
	}
	
	/**
	 * Goes x outermost, then y, then z innermost. For corners (0,0,0) and (1,0,1) the list is
	 * (0,0,0), (0,0,1), (1,0,0), (1,0,1). Its size is the product of (max-min+1) on each axis.
	 */
	public List<Block> getBlocks() {
		List<Block> blocks = new ArrayList<Block>();
		for(int x = this.minX; x <= this.maxX; x++) {
			for(int y = this.minY; y <= this.maxY; y++) {
				for(int z = this.minZ; z <= this.maxZ; z++) {
					blocks.add(this.world.getBlockAt(x, y, z));
				}
			}
		}
		return blocks;
	}
}
