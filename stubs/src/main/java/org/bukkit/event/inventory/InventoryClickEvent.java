// Stand-in for the Bukkit API (no registry here serves it): only what the plug-in and the stand-in server call.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * A click on a slot of the inventory that the player has open; the slots past its own are the player's inventory.
 */
public class InventoryClickEvent {

	private final InventoryView view;
	private final int slot;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view, int slot) {
		this.view = view;
		this.slot = slot;
	}

	public Player getWhoClicked() {
		return this.view.getPlayer();
	}

	public InventoryView getView() {
		return this.view;
	}

	public Inventory getInventory() {
		return this.view.getTopInventory();
	}

	public int getRawSlot() {
		return this.slot;
	}

	public ItemStack getCurrentItem() {
		int size = this.view.getTopInventory().getSize();
		return this.slot < size ? this.view.getTopInventory().getItem(this.slot) : getWhoClicked().getInventory().getItem(this.slot - size);
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
