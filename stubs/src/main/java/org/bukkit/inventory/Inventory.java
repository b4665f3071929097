// Stand-in for the Bukkit API (no registry here serves it): only what the plug-in and the stand-in server call.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class Inventory {

	private final String title;
	private final ItemStack[] items;

	public Inventory(InventoryType type, String title) {
		this.title = title;
		this.items = new ItemStack[type.getDefaultSize()];
	}

	public String getTitle() {
		return this.title;
	}

	public int getSize() {
		return this.items.length;
	}

	public ItemStack getItem(int slot) {
		return this.items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		this.items[slot] = item;
	}

	/**
	 * Puts each item into the first empty slot; an item with no room is left out.
	 */
	public void addItem(ItemStack... items) {
		for(ItemStack item : items) {
			for(int slot = 0; slot < this.items.length; slot++) {
				if(this.items[slot] == null) {
					this.items[slot] = item;
					break;
				}
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(this.title);
		for(int slot = 0; slot < this.items.length; slot++) {
			if(this.items[slot] != null) text.append("\n  ").append(slot).append(": ").append(this.items[slot]);
		}
		return text.toString();
	}
}
