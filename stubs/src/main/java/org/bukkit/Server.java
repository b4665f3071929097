// Stand-in for the Bukkit server (no Minecraft server is rebuilt): it loads one plug-in and holds one world,
// one player and the console; it runs commands, fires the player's clicks as events and ticks the scheduler.
package org.bukkit;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<BukkitTask> tasks = new ArrayList<BukkitTask>();
	private final World world = new World();
	private final Player player = new Player("player");
	private final CommandSender console = new CommandSender("console");
	private long currentTick;

	/**
	 * Reads plugin.yml through the loader, creates its main class, gives it the commands it declares and enables it.
	 */
	public JavaPlugin load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try(InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		Object declared = description.get("commands");
		if(declared instanceof Map) {
			for(Object name : ((Map<?, ?>) declared).keySet()) {
				this.commands.put(name.toString().toLowerCase(), new PluginCommand(name.toString()));
			}
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this);
		plugin.onEnable();
		return plugin;
	}

	public PluginManager getPluginManager() {
		return this.pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return this.commands.get(name.toLowerCase());
	}

	public World getWorld() {
		return this.world;
	}

	public Player getPlayer() {
		return this.player;
	}

	public CommandSender getConsole() {
		return this.console;
	}

	/**
	 * Runs a command line, without its slash, through its command's executor.
	 */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		PluginCommand command = getPluginCommand(words[0]);
		if(command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command");
			return;
		}
		command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/**
	 * The player's left or right click, with the item in hand, on the block, or on the air when it is null.
	 */
	public void click(boolean right, Block block) {
		Action action;
		if(block == null) {
			action = right ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR;
		} else {
			action = right ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK;
		}
		this.pluginManager.callEvent(new PlayerInteractEvent(this.player, action, block));
	}

	/**
	 * The player's click on a slot of the inventory that is open.
	 */
	public void clickSlot(int slot) {
		if(this.player.getOpenInventory() == null) throw new IllegalStateException("no inventory is open");
		this.pluginManager.callEvent(new InventoryClickEvent(this.player.getOpenInventory(), slot));
	}

	/**
	 * The first run comes on the next tick at the earliest.
	 */
	public BukkitTask runTaskTimer(Runnable runnable, long delay, long period) {
		BukkitTask task = new BukkitTask(runnable, this.currentTick + Math.max(1, delay), period);
		this.tasks.add(task);
		return task;
	}

	/**
	 * One server tick: each task that is due runs once.
	 */
	public void tick() {
		this.currentTick++;
		for(BukkitTask task : new ArrayList<BukkitTask>(this.tasks)) {
			task.tick(this.currentTick);
		}
		this.tasks.removeIf(BukkitTask::isCancelled);
	}
}
