// Stand-in for the Bukkit API (no registry here serves it): only what the plug-in and the stand-in server call.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {

	private final Location location;
	private Material type = Material.AIR;
	private byte data;

	public Block(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return this.location;
	}

	public Material getType() {
		return this.type;
	}

	public int getTypeId() {
		return this.type.getId();
	}

	public byte getData() {
		return this.data;
	}

	/**
	 * Keeps the data value.
	 */
	public void setType(Material type) {
		this.type = type;
	}

	public void setTypeId(int id) {
		Material type = Material.getMaterial(id);
		if(type == null) throw new IllegalArgumentException("unknown type id " + id);
		this.type = type;
	}

	public void setData(byte data) {
		this.data = data;
	}
}
