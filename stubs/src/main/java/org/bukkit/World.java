// Stand-in for the Bukkit API (no registry here serves it): only what the plug-in and the stand-in server call.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

/**
 * Holds its blocks by coordinates; a block never set is air.
 */
public class World {

	private final Map<String, Block> blocks = new HashMap<String, Block>();

	public Block getBlockAt(int x, int y, int z) {
		String key = x + " " + y + " " + z;
		if(!this.blocks.containsKey(key)) {
			this.blocks.put(key, new Block(new Location(this, x, y, z)));
		}
		return this.blocks.get(key);
	}
}
