// Stand-in for the Bukkit API (no registry here serves it): only what the plug-in and the stand-in server call.
package org.bukkit.scheduler;

/**
 * A timer task: the server calls tick once each server tick, and the task runs when it is due.
 */
public class BukkitTask {

	private final Runnable runnable;
	private final long period;
	private long due;
	private boolean cancelled;

	public BukkitTask(Runnable runnable, long due, long period) {
		this.runnable = runnable;
		this.due = due;
		this.period = period;
	}

	public void cancel() {
		this.cancelled = true;
	}

	public boolean isCancelled() {
		return this.cancelled;
	}

	public void tick(long now) {
		if(!this.cancelled && now >= this.due) {
			this.due = now + this.period;
			this.runnable.run();
		}
	}
}
