// Stand-in for the Bukkit API (no registry here serves it): only what the plug-in and the stand-in server call.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private Server server;

	/**
	 * Called by the server that loads the plug-in, before onEnable.
	 */
	public final void init(Server server) {
		this.server = server;
	}

	public void onEnable() {
	}

	@Override
	public Server getServer() {
		return this.server;
	}

	/**
	 * The command that plugin.yml declares, else null.
	 */
	public PluginCommand getCommand(String name) {
		return this.server.getPluginCommand(name);
	}
}
