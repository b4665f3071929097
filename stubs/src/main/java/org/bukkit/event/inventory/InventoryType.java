// Stand-in for the Bukkit API (no registry here serves it): only what the plug-in and the stand-in server call.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST(27), HOPPER(5), PLAYER(36);

	private final int size;

	InventoryType(int size) {
		this.size = size;
	}

	public int getDefaultSize() {
		return this.size;
	}
}
