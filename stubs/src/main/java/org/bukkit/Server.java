/*
 * Unlike Bukkit, where Server is an interface, this class loads the main class named in plugin.yml
 * in its constructor, runs one scheduler tick per run() call and reads text lines: "join" adds a
 * player, "name: /cmd" runs as that player, and "stop" disables the plug-in.
 */
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/** Stand-in server: loads the plug-in in plugin.yml, ticks its scheduler and runs console lines. */
public class Server extends TimerTask {
	private final BukkitScheduler scheduler = new BukkitScheduler();
	final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, Command> commands = new LinkedHashMap<>();
	private final JavaPlugin plugin;

	public Server(File pluginsFolder) throws Exception {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put(name.toString(), new Command(name.toString()));
		}
		plugin = (JavaPlugin) Class.forName(description.get("main").toString()).getConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, description.get("name").toString()));
		plugin.onEnable();
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public synchronized void run() {
		scheduler.tick();
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	public synchronized boolean handle(String line) {
		String[] words = line.trim().split("\\s+");
		int colon = line.indexOf(": /");
		CommandSender sender = new CommandSender("console");
		if (words[0].equals("stop")) {
			plugin.onDisable();
			return false;
		} else if (words[0].equals("join") && words.length > 1) {
			players.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length)));
			return true;
		} else if (colon > 0 && players.containsKey(line.substring(0, colon))) {
			sender = players.get(line.substring(0, colon));
			words = line.substring(colon + 3).trim().split("\\s+");
		}
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return true;
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
		return true;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Timer timer = new Timer(true);
		timer.scheduleAtFixedRate(server, 0, 50);
		Scanner in = new Scanner(System.in);
		while (server.handle(in.hasNextLine() ? in.nextLine() : "stop")) {
		}
		timer.cancel();
	}
}
