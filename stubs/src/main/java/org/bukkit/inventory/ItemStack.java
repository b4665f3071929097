// Stand-in for the Bukkit API (no registry here serves it): only what the plug-in and the stand-in server call.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return this.type;
	}

	public short getDurability() {
		return this.durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public boolean hasItemMeta() {
		return this.meta != null;
	}

	/**
	 * A new meta until one is set.
	 */
	public ItemMeta getItemMeta() {
		return this.meta != null ? this.meta : new ItemMeta();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	@Override
	public String toString() {
		return this.type + " " + this.durability + (hasItemMeta() && this.meta.hasDisplayName() ? " " + this.meta.getDisplayName() : "");
	}
}
