/*
 * Unlike Bukkit, scheduleSyncRepeatingTask returns no task id, and tasks run only when tick() is
 * called.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in of Bukkit's scheduler: repeating tasks counted in ticks, run by the server's tick(). */
public class BukkitScheduler {
	private record Task(JavaPlugin plugin, Runnable runnable, long start, long period) {
	}

	private final List<Task> tasks = new ArrayList<>();
	private long tick;

	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		tasks.add(new Task(plugin, runnable, tick + delay, period));
	}

	public void cancelTasks(JavaPlugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	public void tick() {
		for (Task task : new ArrayList<>(tasks)) {
			if (tick >= task.start && (tick - task.start) % task.period == 0) {
				task.runnable.run();
			}
		}
		tick++;
	}
}
