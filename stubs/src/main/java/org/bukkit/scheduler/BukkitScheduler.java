// Stand-in for Bukkit's scheduler: tasks run when the server clock has moved on their delay.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private record Task(JavaPlugin plugin, Runnable task, long due) {
	}

	private final List<Task> tasks = new ArrayList<>();
	private long now;

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(new Task(plugin, task, now + delay));
	}

	public void cancelTasks(JavaPlugin plugin) {
		tasks.removeIf(task -> task.plugin() == plugin);
	}

	/**
	 * Time moves only through tick here, never on its own as on Bukkit's running server.
	 */
	public void tick(long ticks) {
		for (long end = now + ticks; now < end;) {
			now++;
			for (Task task : List.copyOf(tasks)) {
				if (task.due() <= now && tasks.remove(task)) {
					task.task().run();
				}
			}
		}
	}
}
