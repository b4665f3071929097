/*
 * Lets a player with ssr.admin replace stairs and slabs inside a box chosen with a named wand. The
 * command hands out the wand, and wand clicks store the two corners in a SelectManager. A sneaking
 * click opens a chain of three menus: how (sync or async), from (a source type or ALL), then to
 * (the target type). Each menu click stores the choice per player in the maps below and opens the
 * next menu. The last click collects the matching blocks from the cuboid and starts a
 * StairSlabReplacerTask with all the choices, and the menus are told apart only by their titles.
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

/**
 * Serves as plug-in, command executor and listener at once, so onEnable registers this same
 * instance for both roles.
 */
public class StairSlabReplacer extends JavaPlugin implements CommandExecutor, Listener {

    private SelectManager selectManager;
    /**
     * Source type chosen in the from menu, kept only until the to menu is clicked; a null value
     * stands for ALL.
     */
    private Map<Player, EnumStairsSlabs> from;
    /**
     * Replace mode chosen in the how menu; an entry is overwritten by the next choice and is not
     * removed here.
     */
    private Map<Player, ReplaceType> howTo;

    public enum ReplaceType {
        SYNC, ASYNC;
    }

    @Override
    public void onEnable() {
        this.selectManager = new SelectManager();
        this.from = new HashMap<>();
        this.howTo = new HashMap<>();
        // Routes the ssr command declared for this plug-in to onCommand below.
        getCommand("ssr").setExecutor(this);
        getServer().getPluginManager().registerEvents(this, this);
    }

    /**
     * Always returns true, so the server never prints the command's usage text, even for console
     * senders.
     */
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String args[]) {
        if (cs instanceof Player) {
            Player p = (Player) cs;
            if (!p.hasPermission("ssr.admin")) {
                p.sendMessage("§bPlugin§7: §bStoneSlabReplacer coded by ExampleAuthor");
                p.sendMessage("");
                p.sendMessage("§cYou dont have permission");
                return true;
            }
            // The permission check comes first, so a player without ssr.admin gets no wand.
            if (cmd.getName().equalsIgnoreCase("ssr")) {
                p.getInventory().addItem(new ItemBuilder(Material.DIAMOND_HOE).name("§eSSR-Wand").build());
                p.sendMessage("§bPlugin§7: §bStoneSlabReplacer coded by ExampleAuthor");
                p.sendMessage("");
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
        // The wand is recognised only by its display name, compared ignoring case, colour codes
        // included.
        if (p.getItemInHand() != null && p.getItemInHand().hasItemMeta() && p.getItemInHand().getItemMeta().hasDisplayName() &&
                p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§eSSR-Wand")) {
            if (!p.hasPermission("ssr.admin")) {
                p.sendMessage("§cYou dont have permission");
                return;
            }
            // Cancelling keeps the hoe's normal click effect on the clicked block from happening
            // while corners are selected.
            e.setCancelled(true);
            if (!p.isSneaking()) {
                // Clicks into the air carry no block and so set no corner.
                if (e.getClickedBlock() == null) return;
                if (e.getAction() == Action.LEFT_CLICK_BLOCK) {
                    selectManager.setPos1(p, e.getClickedBlock().getLocation());
                    p.sendMessage("§cSelected position 1");
                } else if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
                    selectManager.setPos2(p, e.getClickedBlock().getLocation());
                    p.sendMessage("§cSelected position 2");
                }
            } else {
                // The menu chain needs both corners, because the to menu builds a Cuboid from
                // them.
                if (!selectManager.hasBoth(p)) {
                    p.sendMessage("§cYou must select 2 points");
                    return;
                }
                // Slots 0 and 4 are the two ends of the five-slot hopper; the click handler
                // matches these display names exactly, colour codes included.
                Inventory inv = Bukkit.createInventory(null, InventoryType.HOPPER, "Select how");
                inv.setItem(0, new ItemBuilder(Material.INK_SACK).durability(2).name("§aSync").build());
                inv.setItem(4, new ItemBuilder(Material.INK_SACK).durability(1).name("§cAsync").build());
                p.openInventory(inv);
            }
        }
    }

    @EventHandler
    public void on(InventoryClickEvent e) {
        final Player p = (Player) e.getWhoClicked();
        ItemStack stack = e.getCurrentItem();
        if (e.getInventory().getTitle() == null) return;
        // Only the plug-in's own menus are refused to a player without the permission.
        if (!p.hasPermission("ssr.admin") && e.getInventory().getTitle().matches("(?i)Select (how|from|to)")) {
            p.sendMessage("§cYou dont have permission");
            return;
        }
        // Clicks in the player's own inventory below the menu are no menu choice.
        if (stack == null || !stack.hasItemMeta() || !stack.getItemMeta().hasDisplayName() || e.getRawSlot() >= e.getInventory().getSize()) return;
        // Every menu branch cancels the click so the menu items cannot be taken out.
        if (e.getInventory().getTitle().equalsIgnoreCase("Select from")) {
            e.setCancelled(true);
            EnumStairsSlabs fromType = null;
            // Item names are the enum constant names written by openFromInv, so a name maps back
            // to its constant; a name matching none leaves null, the same as ALL.
            for (EnumStairsSlabs stairSlabType : EnumStairsSlabs.values()) {
                if (stairSlabType.name().equalsIgnoreCase(stack.getItemMeta().getDisplayName())) {
                    fromType = stairSlabType;
                }
            }
            if (stack.getItemMeta().getDisplayName().equalsIgnoreCase("ALL")) {
                fromType = null;
            }
            // Stored before the to menu opens, because the to branch reads the choice back from
            // this map.
            from.put(p, fromType);
            openToInv(p);
        } else if (e.getInventory().getTitle().equalsIgnoreCase("Select to")) {
            e.setCancelled(true);
            // The view is closed first, before the blocks are gathered and the task starts.
            e.getView().close();
            EnumStairsSlabs toType = null;
            for (EnumStairsSlabs stairSlabType : EnumStairsSlabs.values()) {
                if (stairSlabType.name().equalsIgnoreCase(stack.getItemMeta().getDisplayName())) {
                    toType = stairSlabType;
                }
            }
            // a null source type means "ALL"
            final EnumStairsSlabs fromType = from.get(p);
            // The from choice is used up by this one replacement; the next run needs a new pick in
            // the from menu.
            from.remove(p);
            Cuboid c = new Cuboid(selectManager.getPos1(p), selectManager.getPos2(p));
            final List<Block> blocksList = new ArrayList<>();
            for (Block b : c.getBlocks()) {
                // Stairs are found by the material name containing STAIR, not by the enum, so with
                // ALL every stair material in the box is taken.
                if (b.getType().toString().contains("STAIR")) {
                    if (fromType == null) {
                        blocksList.add(b);
                    } else {
                        if (b.getType() == fromType.getMatStair()) {
                            blocksList.add(b);
                        }
                    }
                } else {
                    // With ALL a non-stair block is taken when its id equals the slab id of any
                    // type, whatever its data value; break stops after the first match so each
                    // block is added once.
                    if (fromType == null) {
                        for (EnumStairsSlabs stairSlabType : EnumStairsSlabs.values()) {
                            if (b.getTypeId() == stairSlabType.getSlabID()) {
                                blocksList.add(b);
                                break;
                            }
                        }
                    } else {
                        // With one source type a slab must also carry that type's bottom or top
                        // data value, so slabs of other types that share the same id are skipped.
                        if (b.getTypeId() == fromType.getSlabID() && (b.getData() == fromType.getSubBot() || b.getData() == fromType.getSubTop())) {
                            blocksList.add(b);
                        }
                    }
                }
            }
            // howTo is read only here, at the end of the chain, so the mode picked in the how menu
            // decides how the task runs.
            StairSlabReplacerTask replaceTask = new StairSlabReplacerTask(this, p, blocksList, fromType, toType, howTo.get(p));
            replaceTask.start();
            p.sendMessage("§aStairReplacer task started");
        } else if (e.getInventory().getTitle().equalsIgnoreCase("Select how")) {
            e.setCancelled(true);
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aSync")) {
                howTo.put(p, ReplaceType.SYNC);
            } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cAsync")) {
                howTo.put(p, ReplaceType.ASYNC);
            }
            openFromInv(p);
        }
    }

    /**
     * Each type is shown as its stair material, or a barrier when it has none; the item name is
     * always the enum constant name, which the click handler matches.
     */
    private void openFromInv(Player p) {
        Inventory inv = Bukkit.createInventory(null, InventoryType.CHEST, "Select from");
        for (EnumStairsSlabs stairSlabType : EnumStairsSlabs.values()) {
            if (stairSlabType.getMatStair() != null) {
                inv.addItem(new ItemBuilder(stairSlabType.getMatStair()).name(stairSlabType.name()).build());
            } else inv.addItem(new ItemBuilder(Material.BARRIER).name(stairSlabType.name()).build());
        }
        // The extra ALL item is added last; a click on it maps to a null source type.
        inv.addItem(new ItemBuilder(Material.GREEN_RECORD).name("ALL").build());
        p.openInventory(inv);
    }

    /**
     * Same layout as the from menu, except that types without a stair material show as stone and
     * there is no ALL item.
     */
    private void openToInv(Player p) {
        Inventory inv = Bukkit.createInventory(null, InventoryType.CHEST, "Select to");
        for (EnumStairsSlabs stairSlabType : EnumStairsSlabs.values()) {
            if (stairSlabType.getMatStair() != null) {
                inv.addItem(new ItemBuilder(stairSlabType.getMatStair()).name(stairSlabType.name()).build());
            } else inv.addItem(new ItemBuilder(Material.STONE).name(stairSlabType.name()).build());
        }
        p.openInventory(inv);
    }

}
