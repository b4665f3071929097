/*
 * Drives a wand-and-menu workflow for bulk-replacing stairs and slabs. `/ssr` hands out a named
 * hoe; left- or right-clicking blocks with it stores the two corners, and a sneak-click opens the
 * "Select how" menu. Choosing there stores the sync/async mode and opens "Select from", whose
 * choice is kept per player and opens "Select to". Picking the target collects the matching blocks
 * of the cuboid and hands them to a `StairSlabReplacerTask`. Menus are recognised by title and
 * choices by display name.
 */
package me.raltenor.stairslabreplacer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.raltenor.stairslabreplacer.utils.Cuboid;
import me.raltenor.stairslabreplacer.utils.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class StairSlabReplacer extends JavaPlugin implements CommandExecutor, Listener {

	private SelectManager selectManager;
	/**
	 * A null value for a player means "ALL": any stair or any listed slab is a source.
	 */
	private Map<Player, EnumStairsSlabs> from;
	/**
	 * Not cleared after a run, so a player's last mode stays stored.
	 */
	private Map<Player, ReplaceType> howTo;
	
	public enum ReplaceType {
		SYNC, ASYNC;
	}
	
	@Override
	public void onEnable() {
		this.selectManager = new SelectManager();
		this.from = new HashMap<Player, EnumStairsSlabs>();
		this.howTo = new HashMap<Player, ReplaceType>();
		this.getCommand("ssr").setExecutor(this);
		this.getServer().getPluginManager().registerEvents(this, this);
	}
	
	/**
	 * Gives the player the selection wand
	 */
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		// Always returns true, whatever the sender or permission, so Bukkit never prints the
		// command's usage text.
		if(cs instanceof Player) {
			Player p = (Player) cs;
			if(!p.hasPermission("ssr.admin")) {
				p.sendMessage("§cYou dont have permission");
				return true;
			}
			if(cmd.getName().equalsIgnoreCase("ssr")) {
				p.getInventory().addItem(new ItemBuilder(Material.DIAMOND_HOE).name("§eSSR-Wand").build());
				p.sendMessage("§cLeft click: select pos #1; Right click: select pos #2; Sneak click: replace them");
			}
		} else {
			cs.sendMessage("Only for players");
		}
		return true;
	}
	
	@EventHandler
	public void on(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// The wand is recognised only by its display name, compared case-insensitively; cancelling
		// the event stops the hoe's normal use on the clicked block.
		if(p.getItemInHand() != null && p.getItemInHand().hasItemMeta() && p.getItemInHand().getItemMeta().hasDisplayName()&& p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§eSSR-Wand")) {
			e.setCancelled(true);
			// A sneaking click opens the mode menu for any action type, but only once both corners
			// are set.
			if(p.isSneaking()) {
				if(!this.selectManager.hasBoth(p)) {
					p.sendMessage("§cYou must select 2 points");
					return;
				}
				Inventory inv = Bukkit.createInventory(null, InventoryType.HOPPER, "Select how");
				// The two choices sit in the first and last of the hopper's five slots.
				inv.setItem(0, new ItemBuilder(Material.INK_SACK).durability(2).name("§aSync").build());
				inv.setItem(4, new ItemBuilder(Material.INK_SACK).durability(1).name("§cAsync").build());
				p.openInventory(inv);
			} else {
				// Clicks in the air carry no block and are ignored.
				if(e.getClickedBlock() != null) {
					if(e.getAction() == Action.LEFT_CLICK_BLOCK) {
						this.selectManager.setPos1(p, e.getClickedBlock().getLocation());
						p.sendMessage("§cSelected position 1");
					} else if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
						this.selectManager.setPos2(p, e.getClickedBlock().getLocation());
						p.sendMessage("§cSelected position 2");
					}
				}
			}
		}
	}
	
	@EventHandler
	public void on(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		ItemStack stack = e.getCurrentItem();
		// Empty slots and unnamed items are ignored, because every menu choice is identified by
		// its display name; so are clicks in the player's own inventory below the menu.
		if(e.getInventory().getTitle() == null || stack == null || !stack.hasItemMeta() || !stack.getItemMeta().hasDisplayName() || e.getRawSlot() >= e.getInventory().getSize()) return;
		// The clicked item's name is matched against constant names; the "ALL" item stores null,
		// meaning every type is a source.
		if(e.getInventory().getTitle().equalsIgnoreCase("Select from")) {
			e.setCancelled(true);
			EnumStairsSlabs fromType = null;
			for(EnumStairsSlabs stairSlabType : EnumStairsSlabs.values()) {
				if(stairSlabType.name().equalsIgnoreCase(stack.getItemMeta().getDisplayName())) {
					fromType = stairSlabType;
				}
			}
			if(stack.getItemMeta().getDisplayName().equalsIgnoreCase("ALL")) {
				fromType = null;
			}
			this.from.put(p, fromType);
			this.openToInv(p);
		} else if(e.getInventory().getTitle().equalsIgnoreCase("Select to")) {
			e.setCancelled(true);
			e.getView().close();
			EnumStairsSlabs toType = null;
			for(EnumStairsSlabs stairSlabType : EnumStairsSlabs.values()) {
				if(stairSlabType.name().equalsIgnoreCase(stack.getItemMeta().getDisplayName())) {
					toType = stairSlabType;
				}
			}
			// The source choice is consumed here, so each run needs a fresh pass through the
			// menus.
			EnumStairsSlabs fromType = this.from.get(p);
			this.from.remove(p);
			Cuboid c = new Cuboid(this.selectManager.getPos1(p), this.selectManager.getPos2(p));
			List<Block> blocksList = new ArrayList<Block>();
			for(Block b : c.getBlocks()) {
				// Stairs are detected by the material name containing "STAIR". With a specific
				// source only its stair material matches, so STONE, whose stair material is null,
				// selects no stairs.
				if(b.getType().toString().contains("STAIR")) {
					if(fromType == null) {
						blocksList.add(b);
					} else {
						if(b.getType() == fromType.getMatStair()) {
							blocksList.add(b);
						}						
					}
				} else {
					// Non-stair blocks: with ALL, any block whose id equals some constant's slab
					// id is taken, whatever its data. Otherwise both id and data must match; for
					// example, COBBLE takes id 44 with data 11 or 3.
					if(fromType == null) {
						for(EnumStairsSlabs stairSlabType : EnumStairsSlabs.values()) {
							if(b.getTypeId() == stairSlabType.getSlabID()) {
								blocksList.add(b);
								break;
							}
						}
					} else {
						if(b.getTypeId() == fromType.getSlabID() && (b.getData() == fromType.getSubBot() || b.getData() == fromType.getSubTop())) {
							blocksList.add(b);
						}
					}
				}
			}
			// The stored mode may be null if none was chosen; the task treats anything but ASYNC
			// as synchronous.
			StairSlabReplacerTask replaceTask = new StairSlabReplacerTask(this, p, blocksList, fromType, toType, this.howTo.get(p));
			replaceTask.start();
			p.sendMessage("§aStairReplacer task started");
		} else if(e.getInventory().getTitle().equalsIgnoreCase("Select how")) {
			e.setCancelled(true);
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aSync")) {
				this.howTo.put(p, ReplaceType.SYNC);
			} else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cAsync")) {
				this.howTo.put(p, ReplaceType.ASYNC);
			}
			this.openFromInv(p);
		}
	}
	/**
	 * Builds one item per constant in enum order, using a barrier for constants without a stair
	 * material, then the "ALL" item; all 15 items fit in a default 27-slot chest.
	 */
	private void openFromInv(Player p) {
		Inventory inv = Bukkit.createInventory(null, InventoryType.CHEST, "Select from");
		for(EnumStairsSlabs stairSlabType : EnumStairsSlabs.values()) {
			if(stairSlabType.getMatStair() != null) {
				inv.addItem(new ItemBuilder(stairSlabType.getMatStair()).name(stairSlabType.name()).build());
			} else {
				inv.addItem(new ItemBuilder(Material.BARRIER).name(stairSlabType.name()).build());
			}
		}
		inv.addItem(new ItemBuilder(Material.GREEN_RECORD).name("ALL").build());
		p.openInventory(inv);
	}
	/**
	 * Same list as the source menu but without "ALL"; clicking any entry here starts the
	 * replacement.
	 */
	private void openToInv(Player p) {
		Inventory inv = Bukkit.createInventory(null, InventoryType.CHEST, "Select to");
		for(EnumStairsSlabs stairSlabType : EnumStairsSlabs.values()) {
			if(stairSlabType.getMatStair() != null) {
				inv.addItem(new ItemBuilder(stairSlabType.getMatStair()).name(stairSlabType.name()).build());
			} else {
				inv.addItem(new ItemBuilder(Material.STONE).name(stairSlabType.name()).build());
			}
		}
		p.openInventory(inv);
	}
}
