/*
 * Routes /autobroadcast subcommands (reload, list, on, off) to the AutoBroadcast plugin instance.
 * For players, each subcommand is gated by its own ab.* permission and by the plugin's in-memory
 * enable flag. Reload and off cancel every scheduler task the plugin owns. Reload and on then call
 * broadcastMessage, which rereads config.yml and schedules the repeating broadcast afresh. A
 * player with no arguments gets the help text, and unknown subcommands fall through to return
 * false so Bukkit shows the command's usage.
 */
package net.prirovik.autobroadcast;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor for /autobroadcast. Only reload or rl is handled for a non-player sender; all other
 * input from it returns false.
 */
public class AbCmd implements CommandExecutor {
	/**
	 * Plugin instance whose groups, prefix, enable flag and scheduler every subcommand reads or
	 * changes.
	 */
	private AutoBroadcast main;
	
	public AbCmd(AutoBroadcast main) {
		this.main = main;
	}

	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {
		// Any other command name skips every branch and returns false at the end.
		if (command.getName().equalsIgnoreCase("autobroadcast")) {
			// Console reload has no permission check, unlike the player branch below.
			if (!(sender instanceof Player) && args.length >= 1 && (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl"))) {
				if (!main.isEnable()) {
					sender.sendMessage("§cPlugin is not enabled.");
					return true;
				}
				
				// Cancelling first is needed because broadcastMessage schedules a new repeating
				// task; without it each reload would stack another task and players would get each
				// message once per stacked task.
				this.main.getServer().getScheduler().cancelTasks(this.main);
				this.main.broadcastMessage();
				sender.sendMessage("§6Config reloaded.");
				return true;
			}
			
			if (!(sender instanceof Player)) {
				return false;
			}
			
			Player p = (Player)sender;
			if (args.length == 0) {
				this.sendHelp(p);
				return true;
			}
			
			if (args.length >= 1) {
				
				if (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl")) {
					if (!p.hasPermission("ab.reload")) {
						p.sendMessage(this.main.getPrefix() + "§cYou dont have the permission.");
						return true;
					}
					
					if (!main.isEnable()) {
						p.sendMessage(this.main.getPrefix() + "§cPlugin is not enabled.");
						return true;
					}
					
					this.main.getServer().getScheduler().cancelTasks(this.main);
					this.main.broadcastMessage();
					p.sendMessage(this.main.getPrefix() + "Config reloaded.");
					return true;
				}
				
				if (args[0].equalsIgnoreCase("list")) {
					if (!p.hasPermission("ab.list")) {
						p.sendMessage(this.main.getPrefix() + "§cYou dont have the permission.");
						return true;
					}
					
					if (!main.isEnable()) {
						p.sendMessage(this.main.getPrefix() + "§cPlugin is not enabled.");
						return true;
					}
					
					// Groups come from the last load of config.yml, so the list shows the file as
					// of the last reload or enable, even when the interval disables broadcasting.
					for (Group g : this.main.getGroups()) {
						if (g.getMessages().isEmpty()) {
							p.sendMessage(this.main.getPrefix() + "There are no messages for group §c" + g.getName() + "§7.");
							continue;
						}
						
						p.sendMessage(this.main.getPrefix() + "List of messages for group §c" + g.getName() + " §7:");
						for (String str : g.getMessages()) {
							p.sendMessage("§a- " + str);
						}
					}
					return true;
				}
				
				if (args[0].equalsIgnoreCase("on")) {
					if (!p.hasPermission("ab.enable")) {
						p.sendMessage(this.main.getPrefix() + "§cYou dont have the permission.");
						return true;
					}
					
					if (main.isEnable()) {
						p.sendMessage(this.main.getPrefix() + "§cPlugin is already enabled.");
						return true;
					}
					
					// The flag is held in memory only and starts as true for each new plugin
					// instance.
					this.main.setEnable(true);
					p.sendMessage(this.main.getPrefix() + "Plugin is now enabled");
					// The only way into the disabled state is off, which already cancelled the
					// plugin's tasks, so scheduling again here doesn't stack a second task.
					this.main.broadcastMessage();
					return true;
				}
				
				if (args[0].equalsIgnoreCase("off")) {
					if (!p.hasPermission("ab.disable")) {
						p.sendMessage(this.main.getPrefix() + "§cYou dont have the permission.");
						return true;
					}
					
					if (!main.isEnable()) {
						p.sendMessage(this.main.getPrefix() + "§cPlugin is already disabled.");
						return true;
					}
					
					this.main.setEnable(false);
					p.sendMessage(this.main.getPrefix() + "Plugin is now disabled");
					// Once on is used, broadcastMessage rebuilds the groups with index 0, so each
					// group restarts at its first message.
					this.main.getServer().getScheduler().cancelTasks(this.main);
					return true;
				}
			}
		}
		// Reached for other command names and unrecognised subcommands.
		return false;
	}
	
	/**
	 * While disabled, only the not-enabled notice is sent, though on still works.
	 */
	private void sendHelp(Player p) {
		if (main.isEnable()) {
			p.sendMessage(this.main.getPrefix() + "§a/autobroadcast §c[reload]");
			p.sendMessage(this.main.getPrefix() + "§a/autobroadcast §c[list]");
			p.sendMessage(this.main.getPrefix() + "§a/autobroadcast §c[on]");
			p.sendMessage(this.main.getPrefix() + "§a/autobroadcast §c[off]");
		}
		else {
			p.sendMessage(this.main.getPrefix() + "§cPlugin is not enabled.");
		}
	}
}
