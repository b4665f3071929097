// Stand-in for the Bukkit API (no registry here serves it): only what the plug-in and the stand-in server call.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	private BukkitTask task;

	public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		this.task = plugin.getServer().runTaskTimer(this, delay, period);
		return this.task;
	}

	public void cancel() {
		this.task.cancel();
	}
}
