/*
 * Keeps, for each player, two corner locations of a selection. The storage array is created on
 * first access, and `hasBoth` reports whether both corners have been set.
 */
package me.raltenor.stairslabreplacer;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class SelectManager {

	/**
	 * Index 0 is the first corner and index 1 the second; a player not yet seen gets an empty
	 * array through `init`, so getters return null instead of failing.
	 */
	private Map<Player, Location[]> pos = new HashMap<Player, Location[]>();
	
	public Location getPos1(Player p) {
		init(p);
		return this.pos.get(p)[0];
	}
	
	public Location getPos2(Player p) {
		init(p);
		return this.pos.get(p)[1];
	}
	
	public void setPos1(Player p, Location pos1) {
		init(p);
		Location[] locs = this.pos.get(p);
		locs[0] = pos1;
		pos.put(p, locs);
	}
	
	public void setPos2(Player p, Location pos2) {
		init(p);
		Location[] locs = this.pos.get(p);
		locs[1] = pos2;
		pos.put(p, locs);
	}
	
	private void init(Player p) {
		if(!this.pos.containsKey(p)) {
			this.pos.put(p, new Location[2]);
		}
	}
	
	public boolean hasBoth(Player p) {
		if(this.getPos1(p) == null || this.getPos2(p) == null) return false;
		return true;
	}
}
