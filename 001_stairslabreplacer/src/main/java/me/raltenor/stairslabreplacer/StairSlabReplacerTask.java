/*
 * Rewrites a prepared list of blocks into a target stair or slab type. Stairs get the target
 * material while keeping their data byte. Slabs get the target slab id plus the target's upper or
 * lower data value, according to which half they were. SYNC or null mode processes the whole list
 * in one call. ASYNC uses a repeating scheduler task that handles one block per tick until the
 * list is empty.
 */
package me.raltenor.stairslabreplacer;

import java.util.List;

import me.raltenor.stairslabreplacer.StairSlabReplacer.ReplaceType;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class StairSlabReplacerTask {

	private Plugin plugin;
	private Player p;
	private BukkitTask task;
	private List<Block> replaceList;
	private EnumStairsSlabs fromType, toType;
	/**
	 * Original list size, used as the denominator for progress; an empty list never reaches the
	 * division in either path.
	 */
	private int blocksToReplace;
	private ReplaceType replaceType;
	
	public StairSlabReplacerTask(Plugin plugin, Player p, List<Block> replaceList, EnumStairsSlabs fromType, EnumStairsSlabs toType, ReplaceType replaceType) {
		this.plugin = plugin;
		this.p = p;
		this.replaceList = replaceList;
		this.toType = toType;
		this.fromType = fromType;
		this.blocksToReplace = this.replaceList.size();
		this.replaceType = replaceType;
	}
	
	public void start() {
		if(this.replaceType != ReplaceType.ASYNC) {
			// synchrone replacing
			while(!this.replaceList.isEmpty()) {
				Block toReplace = this.replaceList.get(0);
				// replace type
				if(toReplace.getType().toString().contains("STAIR")) {
					if(this.toType.getMatStair() != null) {
						byte data = toReplace.getData();
						toReplace.setType(this.toType.getMatStair());
						toReplace.setData(data);
					}
				} else {
					// With ALL as source, a slab counts as upper if its data equals any constant's
					// top value; for example, data 11 matches COBBLE's top value and so becomes
					// the target's top value.
					boolean top = false;
					if(this.fromType == null) {
						for(EnumStairsSlabs stairSlabType : EnumStairsSlabs.values()) {
							if(toReplace.getData() == stairSlabType.getSubTop()) top = true;
						}
					} else {
						if(toReplace.getData() == fromType.getSubTop()) top = true;
					}
					// For example, with OAK as target, an upper slab gets id 126 and data 8, and a
					// lower slab gets id 126 and data 0.
					toReplace.setTypeId(this.toType.getSlabID());
					if(top) {
						toReplace.setData((byte) this.toType.getSubTop());
					} else {
						toReplace.setData((byte) this.toType.getSubBot());
					}
				}
				// The list is consumed from the front, so each pass handles the next block.
				this.replaceList.remove(toReplace);
				// Leaving here skips a final progress line; the completion message follows the
				// loop.
				if(this.replaceList.size() == 0) break;
				// Progress is reported whenever the remaining count is divisible by 3, and the
				// integer math is done before widening to double. For example, with 10 total and 6
				// left: 6*100/10 = 60, giving "40.0 %".
				if(this.replaceList.size() % 3 == 0) {
					double percentage = 100-this.replaceList.size()*100/this.blocksToReplace;
					this.p.sendMessage("§aStairReplacer task percent: " + percentage + " %");
				}
			}
			this.p.sendMessage("§aYour StairReplacer task was completed");
		} else {
			// async replacing
			this.task = new BukkitRunnable() {
				@Override
				public void run() {
					if(replaceList.isEmpty()) {
						p.sendMessage("§aYour StairReplacer task was completed");
						this.cancel();
						return;
					}
					Block toReplace = replaceList.get(0);
					// replace type
					if(toReplace.getType().toString().contains("STAIR")) {
						if(toType.getMatStair() != null) {
							byte data = toReplace.getData();
							toReplace.setType(toType.getMatStair());
							toReplace.setData(data);
						}
					} else {
						boolean top = false;
						if(fromType == null) {
							for(EnumStairsSlabs stairSlabType : EnumStairsSlabs.values()) {
								if(toReplace.getData() == stairSlabType.getSubTop()) top = true;
							}
						} else {
							if(toReplace.getData() == fromType.getSubTop()) top = true;
						}
						toReplace.setTypeId(toType.getSlabID());
						if(top) {
							toReplace.setData((byte) toType.getSubTop());
						} else {
							toReplace.setData((byte) toType.getSubBot());
						}
					}
					replaceList.remove(toReplace);
					if(replaceList.size() == 0) return;
					if(replaceList.size() % 3 == 0) {
						double percentage = 100-replaceList.size()*100/blocksToReplace;
						p.sendMessage("§aStairReplacer task percent: " + percentage + " %");
					}
				}
			}.runTaskTimer(this.plugin, 0L, 1L);
		}
	}
	
	/**
	 * Only the repeating task of the ASYNC path can be stopped; the synchronous path never sets
	 * `task`.
	 */
	public void stop() {
		if(this.task != null) {
			this.task.cancel();
		}
		this.task = null;
	}
}
