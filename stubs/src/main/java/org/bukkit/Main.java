// Stand-in server's start (no Minecraft server is rebuilt): java -jar stubs.jar PLUGIN.jar, then one action a line.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class Main {

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Main.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line; (line = in.readLine()) != null;) {
			if(line.trim().isEmpty()) continue;
			try {
				run(server, line.trim());
			} catch(Exception e) {
				System.out.println("cannot read '" + line.trim() + "': " + e);
			}
		}
	}

	private static void run(Server server, String line) {
		Player player = server.getPlayer();
		String[] words = line.split("\\s+");
		if(line.startsWith("/")) {
			server.dispatchCommand(player, line.substring(1));
			return;
		}
		switch(words[0]) {
		case "console":
			server.dispatchCommand(server.getConsole(), line.substring("console".length()));
			break;
		case "perm":
			player.addPermission(words[1]);
			break;
		case "sneak":
			player.setSneaking(words[1].equals("on"));
			break;
		case "left":
		case "right":
			server.click(words[0].equals("right"), words.length > 1 ? block(server, words) : null);
			break;
		case "click":
			server.clickSlot(Integer.parseInt(words[1]));
			break;
		case "set":
			Block block = block(server, words);
			block.setTypeId(Integer.parseInt(words[4]));
			block.setData(words.length > 5 ? Byte.parseByte(words[5]) : 0);
			break;
		case "get":
			Block got = block(server, words);
			System.out.println(words[1] + " " + words[2] + " " + words[3] + ": " + got.getType() + " " + got.getTypeId() + " " + got.getData());
			break;
		case "tick":
			for(int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
				server.tick();
			}
			break;
		default:
			throw new IllegalArgumentException("unknown action");
		}
	}

	private static Block block(Server server, String[] words) {
		return server.getWorld().getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
	}
}
