// Stand-in for the Bukkit API (no registry here serves it): only what the plug-in and the stand-in server call.
package org.bukkit;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public final class Bukkit {

	private Bukkit() {
	}

	public static Inventory createInventory(Object owner, InventoryType type, String title) {
		return new Inventory(type, title);
	}
}
