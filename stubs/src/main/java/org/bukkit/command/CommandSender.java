// Stand-in for the Bukkit API (no registry here serves it): only what the plug-in and the stand-in server call.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/**
 * Prints each message it gets and keeps it.
 */
public class CommandSender {

	private final String name;
	private final List<String> messages = new ArrayList<String>();

	public CommandSender(String name) {
		this.name = name;
	}

	public void sendMessage(String message) {
		this.messages.add(message);
		System.out.println("[" + this.name + "] " + message);
	}

	public List<String> getMessages() {
		return this.messages;
	}
}
