// Stand-in for the Bukkit API (no registry here serves it): only what the plug-in and the stand-in server call.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * The item in hand is the first slot of the player's inventory.
 */
public class Player extends CommandSender {

	private final Set<String> permissions = new HashSet<String>();
	private final Inventory inventory = new Inventory(InventoryType.PLAYER, "inventory");
	private boolean sneaking;
	private InventoryView openInventory;

	public Player(String name) {
		super(name);
	}

	public boolean hasPermission(String node) {
		return this.permissions.contains(node);
	}

	public void addPermission(String node) {
		this.permissions.add(node);
	}

	public boolean isSneaking() {
		return this.sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public Inventory getInventory() {
		return this.inventory;
	}

	public ItemStack getItemInHand() {
		return this.inventory.getItem(0);
	}

	/**
	 * Null while no inventory is open.
	 */
	public InventoryView getOpenInventory() {
		return this.openInventory;
	}

	public InventoryView openInventory(Inventory inventory) {
		System.out.println("opened " + inventory);
		this.openInventory = new InventoryView(this, inventory);
		return this.openInventory;
	}

	public void closeInventory() {
		if(this.openInventory != null) System.out.println("closed " + this.openInventory.getTopInventory().getTitle());
		this.openInventory = null;
	}
}
