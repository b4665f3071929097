/*
 * Tests the permission gate without /ssr. The wand is put in hand by building the same named
 * diamond hoe, and a Select how menu is built by hand with the same title and Sync item. Refusals
 * can then be checked for a player lacking ssr.admin.
 */
package me.raltenor.stairslabreplacer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import me.raltenor.stairslabreplacer.utils.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * What 002's StairSlabReplacer adds: the wand and the menus refuse a player without ssr.admin.
 */
public class PermissionTest {

    private final Server server = new Server();
    private final Player player = server.getPlayer();

    @BeforeEach
    public void load() throws Exception {
        server.load(getClass().getClassLoader());
    }

    @Test
    public void cornersNeedPermission() {
        // With an empty hand the click gives no message, which the exact two-message list below
        // confirms.
        server.click(false, server.getWorld().getBlockAt(0, 0, 0));
        player.getInventory().setItem(0, new ItemBuilder(Material.DIAMOND_HOE).name("§eSSR-Wand").build());
        server.click(false, server.getWorld().getBlockAt(0, 0, 0));
        server.click(true, server.getWorld().getBlockAt(1, 0, 0));
        assertEquals(Arrays.asList("§cYou dont have permission", "§cYou dont have permission"), player.getMessages());
        player.addPermission("ssr.admin");
        player.setSneaking(true);
        // Once the permission is granted, a sneak click reaches the corner check, which shows that
        // the two refused clicks set no corner.
        server.click(false, null);
        assertEquals("§cYou must select 2 points", player.getMessages().get(2));
    }

    @Test
    public void menuClickNeedsPermission() {
        player.openInventory(Bukkit.createInventory(null, InventoryType.CHEST, "Chest"));
        // A click in a menu with another title gives no message.
        server.clickSlot(0);
        Inventory how = Bukkit.createInventory(null, InventoryType.HOPPER, "Select how");
        how.setItem(0, new ItemBuilder(Material.INK_SACK).durability(2).name("§aSync").build());
        player.openInventory(how);
        server.clickSlot(0);
        assertEquals(Arrays.asList("§cYou dont have permission"), player.getMessages());
        // The refused click leaves Select how open rather than moving on to Select from.
        assertEquals("Select how", player.getOpenInventory().getTopInventory().getTitle());
    }
}
