package org.bukkit.command;

/** Stand-in of Bukkit's CommandSender: what it is sent is printed behind its name. */
public class CommandSender {
	private final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
