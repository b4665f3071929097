/*
 * Drives the plug-in as a player would: each test loads it into a fresh Server, dispatches /ssr,
 * clicks blocks with the wand, sneak-clicks to open the menus and clicks slots. It then checks
 * block types, data values, menu items and the latest chat messages. The helpers build on each
 * other: select gives the wand and sets both corners, openMenu adds the sneak click, and replace
 * adds the three menu clicks. Scheduled work runs only when tick is called, so tests move time on
 * by hand.
 */
package me.raltenor.stairslabreplacer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.raltenor.stairslabreplacer.StairSlabReplacer.ReplaceType;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The jobs of both parts, through the plug-in as the stand-in server loads it from plugin.yml. The 002 module runs
 * these against its own StairSlabReplacer too.
 */
public class StairSlabReplacerTest {

	/**
	 * JUnit's default lifecycle makes a new instance for each test, so the world, permissions and
	 * messages start empty every time.
	 */
	private Server server = new Server();
	private Player player = this.server.getPlayer();
	private JavaPlugin plugin;
	
	@BeforeEach
	public void load() throws Exception {
		// The returned plug-in is kept so that stopLeavesTheBlocksNotReached can build a task
		// without the menus.
		this.plugin = this.server.load(getClass().getClassLoader());
	}
	
	private static String last(CommandSender sender) {
		// Throws when the sender has had no message yet.
		return sender.getMessages().get(sender.getMessages().size() - 1);
	}
	
	private Block at(int x, int y, int z) {
		return this.server.getWorld().getBlockAt(x, y, z);
	}
	
	/**
	 * Returns the world's own cached block, so assertions on it later see the plug-in's changes.
	 */
	private Block set(int x, int y, int z, Material type, int data) {
		Block block = at(x, y, z);
		block.setType(type);
		block.setData((byte) data);
		return block;
	}
	
	private static void assertBlock(Block block, Material type, int data) {
		assertEquals(type, block.getType());
		assertEquals(data, block.getData());
	}
	
	private static void assertItem(ItemStack item, Material type, int durability, String name) {
		assertEquals(type, item.getType());
		assertEquals(durability, item.getDurability());
		assertEquals(name, item.getItemMeta().getDisplayName());
	}
	
	/**
	 * Throws NullPointerException when no menu is open, since getOpenInventory is then null.
	 */
	private Inventory top() {
		return this.player.getOpenInventory().getTopInventory();
	}
	
	/**
	 * Takes the wand and selects the corners, left click first.
	 */
	private void select(Block pos1, Block pos2) {
		// PermissionTest shows that the 002 plug-in also refuses the clicks themselves without
		// this permission.
		this.player.addPermission("ssr.admin");
		this.server.dispatchCommand(this.player, "ssr");
		this.server.click(false, pos1);
		this.server.click(true, pos2);
	}
	
	/**
	 * Selects the corners and sneak-clicks with the wand, which opens "Select how".
	 */
	private void openMenu(Block pos1, Block pos2) {
		select(pos1, pos2);
		this.player.setSneaking(true);
		// A sneaking left click on the air is enough; no block is needed.
		this.server.click(false, null);
	}
	
	/**
	 * Clicks the given slot in each of the three menus.
	 */
	private void replace(Block pos1, Block pos2, int how, int from, int to) {
		// how is 0 for Sync or 4 for Async; from and to are indexes into EnumStairsSlabs.values(),
		// and 14 is ALL in the from menu.
		openMenu(pos1, pos2);
		this.server.clickSlot(how);
		this.server.clickSlot(from);
		this.server.clickSlot(to);
	}
	
	/**
	 * The menu shows the fourteen types, each as its stairs, named after its constant.
	 */
	private void assertTypes(String title, Material forStone) {
		assertEquals(title, top().getTitle());
		EnumStairsSlabs[] types = EnumStairsSlabs.values();
		for(int i = 0; i < types.length; i++) {
			// Only STONE is shown with a different item: BARRIER in Select from and STONE in
			// Select to, as the callers pass.
			assertItem(top().getItem(i), types[i] == EnumStairsSlabs.STONE ? forStone : types[i].getMatStair(), 0, types[i].name());
		}
	}
	
	@Test
	public void commandGivesTheWand() {
		this.player.addPermission("ssr.admin");
		this.server.dispatchCommand(this.player, "ssr");
		// PermissionTest builds this same item to put the wand in hand without the command.
		assertItem(this.player.getItemInHand(), Material.DIAMOND_HOE, 0, "§eSSR-Wand");
		assertEquals("§cLeft click: select pos #1; Right click: select pos #2; Sneak click: replace them", last(this.player));
	}
	
	@Test
	public void commandIsRefused() {
		this.server.dispatchCommand(this.player, "ssr");
		assertEquals("§cYou dont have permission", last(this.player));
		assertNull(this.player.getItemInHand());
		this.server.dispatchCommand(this.server.getConsole(), "ssr");
		// The whole list is compared, so the console must get this one message and nothing else.
		assertEquals(Arrays.asList("Only for players"), this.server.getConsole().getMessages());
	}
	
	@Test
	public void wandSelectsCorners() {
		select(at(0, 0, 0), at(1, 0, 0));
		List<String> messages = this.player.getMessages();
		// Only the last two messages are checked, because the command's wand message comes before
		// them.
		assertEquals(Arrays.asList("§cSelected position 1", "§cSelected position 2"), messages.subList(messages.size() - 2, messages.size()));
	}
	
	@Test
	public void sneakClickNeedsBothCornersThenOpensSelectHow() {
		this.player.addPermission("ssr.admin");
		this.server.dispatchCommand(this.player, "ssr");
		this.server.click(false, at(0, 0, 0));
		this.player.setSneaking(true);
		// While sneaking, a right click on a block is taken as the replace click, not as pos2, so
		// only pos1 is set here.
		this.server.click(true, at(1, 0, 0));
		assertEquals("§cYou must select 2 points", last(this.player));
		assertNull(this.player.getOpenInventory());
		this.player.setSneaking(false);
		this.server.click(true, at(1, 0, 0));
		this.player.setSneaking(true);
		this.server.click(false, null);
		assertEquals("Select how", top().getTitle());
		assertItem(top().getItem(0), Material.INK_SACK, 2, "§aSync");
		assertItem(top().getItem(4), Material.INK_SACK, 1, "§cAsync");
	}
	
	@Test
	public void selectHowOpensSelectFrom() {
		openMenu(at(0, 0, 0), at(1, 0, 0));
		this.server.clickSlot(4);
		assertTypes("Select from", Material.BARRIER);
		// ALL follows the fourteen types in slot 14; only its name is checked.
		assertEquals("ALL", top().getItem(14).getItemMeta().getDisplayName());
	}
	
	@Test
	public void selectFromOpensSelectTo() {
		openMenu(at(0, 0, 0), at(1, 0, 0));
		this.server.clickSlot(0);
		this.server.clickSlot(14);
		assertTypes("Select to", Material.STONE);
		// Slot 14 is empty here, so ALL can only be a source.
		assertNull(top().getItem(14));
	}
	
	/**
	 * A named item clicked in the player's own inventory, below a menu, is no choice in it.
	 */
	@Test
	public void ownInventoryClickIsNoChoice() {
		Block oak = set(0, 0, 0, Material.WOOD_STAIRS, 0);
		Block cobble = set(1, 0, 0, Material.COBBLESTONE_STAIRS, 0);
		openMenu(oak, cobble);
		this.server.clickSlot(0);
		// Raw slot 27 is past the menu's own slots, so getCurrentItem reads the player's
		// inventory; in a 27-slot menu that is slot 0, the wand.
		this.server.clickSlot(27);
		assertEquals("Select from", top().getTitle());
		this.server.clickSlot(0);
		this.server.clickSlot(27);
		assertEquals("Select to", top().getTitle());
		this.server.clickSlot(2);
		// Slot 2 as target turns the oak stairs into BRICK_STAIRS, and the cobblestone stairs do
		// not match the oak source.
		assertBlock(oak, Material.BRICK_STAIRS, 0);
		assertBlock(cobble, Material.COBBLESTONE_STAIRS, 0);
	}
	
	/**
	 * With a source type, only its stairs and its slabs of either half are taken.
	 */
	@Test
	public void syncReplacesTheSourceTypeInTheBox() {
		Block stairs = set(0, 0, 0, Material.WOOD_STAIRS, 2);
		Block top = set(1, 0, 0, Material.WOOD_STEP, 8);
		Block bottom = set(2, 0, 0, Material.WOOD_STEP, 0);
		Block otherStairs = set(0, 0, 1, Material.SPRUCE_WOOD_STAIRS, 1);
		Block otherSlab = set(1, 0, 1, Material.WOOD_STEP, 9);
		Block stone = set(2, 0, 1, Material.STONE, 0);
		Block stairs2 = set(3, 0, 1, Material.WOOD_STAIRS, 5);
		Block outside = set(4, 0, 0, Material.WOOD_STAIRS, 0);
		// The box (0,0,0) to (3,0,1) holds 8 blocks; the source is slot 0 (oak) and the target is
		// slot 1 (cobblestone), run sync.
		replace(at(0, 0, 0), at(3, 0, 1), 0, 0, 1);
		// The last menu click leaves no menu open.
		assertNull(this.player.getOpenInventory());
		// Stairs keep their data; oak slabs become STEP, keeping the upper-half bit 8 and taking
		// variant 3: 8 becomes 11, and 0 becomes 3.
		assertBlock(stairs, Material.COBBLESTONE_STAIRS, 2);
		assertBlock(stairs2, Material.COBBLESTONE_STAIRS, 5);
		assertBlock(top, Material.STEP, 11);
		assertBlock(bottom, Material.STEP, 3);
		assertBlock(otherStairs, Material.SPRUCE_WOOD_STAIRS, 1);
		// Data 9 is 8|1, variant 1 rather than the oak slab's 0, so it is not taken.
		assertBlock(otherSlab, Material.WOOD_STEP, 9);
		assertBlock(stone, Material.STONE, 0);
		assertBlock(outside, Material.WOOD_STAIRS, 0);
		List<String> messages = this.player.getMessages();
		// Exactly one progress message comes before completion, and "task started" is the last
		// message even though the work is already done.
		assertEquals(Arrays.asList("§aStairReplacer task percent: 25.0 %", "§aYour StairReplacer task was completed", "§aStairReplacer task started"), messages.subList(messages.size() - 3, messages.size()));
	}
	
	/**
	 * With ALL, any stairs and any block of a slab id are taken; corners in the other order give the same box.
	 */
	@Test
	public void allTakesAnyStairsAndSlabs() {
		Block stairs = set(0, 0, 0, Material.QUARTZ_STAIRS, 3);
		Block stoneTop = set(1, 0, 0, Material.STEP, 12);
		Block woodBottom = set(0, 1, 0, Material.WOOD_STEP, 3);
		Block redTop = set(1, 1, 0, Material.STONE_SLAB2, 8);
		Block legacy = set(0, 1, 1, Material.STEP, 2);
		Block outside = set(0, 2, 0, Material.STEP, 0);
		// Corners (1,1,1) and (0,0,0) give the same 2x2x2 box; the outside block at y=2 is past
		// it. The target is index 11, which gives ACACIA_STAIRS.
		replace(at(1, 1, 1), at(0, 0, 0), 0, 14, 11);
		assertBlock(stairs, Material.ACACIA_STAIRS, 3);
		// Every slab becomes WOOD_STEP with variant 4, and only the top bit survives: 12 stays 12,
		// 3 becomes 4, 8 becomes 12, and 2 becomes 4.
		assertBlock(stoneTop, Material.WOOD_STEP, 12);
		assertBlock(woodBottom, Material.WOOD_STEP, 4);
		assertBlock(redTop, Material.WOOD_STEP, 12);
		assertBlock(legacy, Material.WOOD_STEP, 4);
		assertBlock(outside, Material.STEP, 0);
	}
	
	@Test
	public void stoneTargetLeavesStairs() {
		Block stairs = set(0, 0, 0, Material.SMOOTH_STAIRS, 1);
		Block slab = set(1, 0, 0, Material.STEP, 13);
		// With target 3, the stairs stay, while the top slab STEP 13 (8|5) becomes STEP 8: variant
		// 0, top bit kept.
		replace(at(0, 0, 0), at(1, 0, 0), 0, 4, 3);
		assertBlock(stairs, Material.SMOOTH_STAIRS, 1);
		assertBlock(slab, Material.STEP, 8);
	}
	
	/**
	 * One block a tick; the completion message comes on the tick after the last block.
	 */
	@Test
	public void asyncReplacesOneBlockEachTick() {
		Block stairs = set(0, 0, 0, Material.BRICK_STAIRS, 2);
		Block slab = set(1, 0, 0, Material.STEP, 4);
		// From ALL to index 0 (WOOD_STAIRS) with Async; nothing changes before the first tick.
		replace(at(0, 0, 0), at(1, 0, 0), 4, 14, 0);
		assertBlock(stairs, Material.BRICK_STAIRS, 2);
		// Blocks go in the box's x-first order, so the stairs at x=0 change on the first tick and
		// the slab at x=1 on the second.
		this.server.tick();
		assertBlock(stairs, Material.WOOD_STAIRS, 2);
		assertBlock(slab, Material.STEP, 4);
		this.server.tick();
		// The bottom slab's variant 4 is replaced by 0.
		assertBlock(slab, Material.WOOD_STEP, 0);
		// After both blocks only "task started" has been sent; completion takes one more tick.
		assertEquals("§aStairReplacer task started", last(this.player));
		this.server.tick();
		assertEquals("§aYour StairReplacer task was completed", last(this.player));
	}
	
	@Test
	public void stopLeavesTheBlocksNotReached() {
		Block first = set(0, 0, 0, Material.WOOD_STAIRS, 0);
		Block second = set(1, 0, 0, Material.WOOD_STAIRS, 0);
		// Builds the task directly from two blocks, OAK to BRICK, skipping the wand and the menus.
		StairSlabReplacerTask task = new StairSlabReplacerTask(this.plugin, this.player, new ArrayList<Block>(Arrays.asList(first, second)), EnumStairsSlabs.OAK, EnumStairsSlabs.BRICK, ReplaceType.ASYNC);
		task.start();
		this.server.tick();
		// Stopping after the first tick must cancel the timer, so the next two ticks leave the
		// second block alone.
		task.stop();
		this.server.tick();
		this.server.tick();
		assertBlock(first, Material.BRICK_STAIRS, 0);
		assertBlock(second, Material.WOOD_STAIRS, 0);
	}
}
