// Stand-in for the Bukkit API (no registry here serves it): only what the plug-in and the stand-in server call.
package org.bukkit.command;

public class PluginCommand extends Command {

	private CommandExecutor executor;

	public PluginCommand(String name) {
		super(name);
	}

	public CommandExecutor getExecutor() {
		return this.executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
