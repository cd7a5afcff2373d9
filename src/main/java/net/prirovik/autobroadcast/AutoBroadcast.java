/*
 * Loads broadcast groups from config.yml and sends each group's messages in rotation to players
 * holding ab.receive.<group name>, using a repeating main-thread task. broadcastMessage both loads
 * and schedules: it rebuilds groups, interval and prefix, then schedules one task, so callers must
 * cancel existing tasks first. The group list is shared between that task and the list command.
 */
package net.prirovik.autobroadcast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class AutoBroadcast extends JavaPlugin {
	/**
	 * Each Group carries its own rotation index, reset to 0 on every load.
	 */
	private List<Group> groups = new ArrayList<Group>();
	private long intervalle;
	private String prefix = "§7[§6AutoBroadcast§7]";
	private FileConfiguration config;
	private boolean enable = true;
	
	public void onEnable() {
		getCommand("autobroadcast").setExecutor(new AbCmd(this));
		saveDefaultConfig();
		if (!isEnable()) {
			return;
		}
		broadcastMessage();
	}
	
	public void onDisable() {

	}
	
	public void broadcastMessage() {
		
		this.config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		
		groups.clear();
		
		for (String key : this.config.getConfigurationSection("Messages").getKeys(false)) {
			groups.add(new Group(key, this.config.getStringList("Messages."+key), 0));
		}
		
		// Seconds; a missing key yields 0, which the check below treats as off.
		intervalle = this.config.getLong("Interval");
		
		if (this.config.getString("Prefix") != null) {
			// Turns & into the section sign so codes like &6 colour the prefix.
			prefix = this.config.getString("Prefix").replace("&", "§");
		}
		
		// Intervals of 5 seconds or less disable broadcasting
		if (intervalle <= 5) {
			return;
		}
		
		// First run is immediate (delay 0); the period is in ticks at 20 per second, so Interval
		// 30 repeats every 600 ticks.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			public void run() {
				for (Group g : getGroups()) {
					if (g.getMessages().isEmpty()) {
						continue;
					}
					for (Player p : Bukkit.getOnlinePlayers()) {
						if (p.hasPermission("ab.receive." + g.getName())) {
							p.sendMessage(getPrefix() + g.getMessages().get(g.getIndex()));
						}
					}
					int index = g.getIndex();
					// Wraps the index: with 3 messages, index 2 gives 3 < 3 false, so the next run
					// sends message 0.
					if (index+1 < g.getMessages().size()) {
						g.setIndex(index+1);
					}
					else {
						g.setIndex(0);
					}
				}
				
			}
		}, 0, intervalle*20);
	}
	
	public String getPrefix() {
		return prefix + " ";
	}
	
	public List<Group> getGroups() {
		return groups;
	}
	
	public FileConfiguration getConf() {
		return this.config;
	}
	
	public boolean isEnable() {
		return enable;
	}
	
	public void setEnable(boolean b) {
		this.enable = b;
	}
}
