// Stand-in for the Bukkit API (no registry here serves it): only what the plug-in and the stand-in server call.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent {

	private final Player player;
	private final Action action;
	private final Block clickedBlock;
	private boolean cancelled;

	public PlayerInteractEvent(Player player, Action action, Block clickedBlock) {
		this.player = player;
		this.action = action;
		this.clickedBlock = clickedBlock;
	}

	public Player getPlayer() {
		return this.player;
	}

	public Action getAction() {
		return this.action;
	}

	/**
	 * Null for a click on the air.
	 */
	public Block getClickedBlock() {
		return this.clickedBlock;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
