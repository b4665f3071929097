// Stand-in for the Bukkit API (no registry here serves it): only what the plug-in and the stand-in server call.
package org.bukkit.inventory.meta;

public class ItemMeta {

	private String displayName;

	public boolean hasDisplayName() {
		return this.displayName != null;
	}

	public String getDisplayName() {
		return this.displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
