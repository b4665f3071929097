/*
 * Changes one ItemStack in place through chained calls; build hands back that same object each
 * time.
 */
package me.raltenor.stairslabreplacer.utils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

	private ItemStack stack;
	
	public ItemBuilder(Material material) {
		this.stack = new ItemStack(material);
	}
	
	public ItemBuilder name(String name) {
		// The meta is read, changed and set back, because Bukkit's getItemMeta returns a copy.
		ItemMeta meta = this.stack.getItemMeta();
		meta.setDisplayName(name);
		this.stack.setItemMeta(meta);
		return this;
	}
	
	/**
	 * For INK_SACK the durability is the dye colour.
	 */
	public ItemBuilder durability(int durability) {
		this.stack.setDurability((short) durability);
		return this;
	}
	
	public ItemStack build() {
		return this.stack;
	}
}
