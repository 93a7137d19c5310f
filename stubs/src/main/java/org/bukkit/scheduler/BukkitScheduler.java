// Stand-in for Bukkit's scheduler: delayed tasks wait for console ticks.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private long now;

    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        tasks.put(task, now + delay);
    }

    /**
     * Runs the task at once, on the calling thread.
     */
    public void runTaskAsynchronously(Plugin plugin, Runnable task) {
        task.run();
    }

    public void tick(long ticks) {
        now += ticks;
        final List<Runnable> due = tasks.keySet().stream().filter(task -> tasks.get(task) <= now).toList();
        for (Runnable task : due) {
            tasks.remove(task);
            task.run();
        }
    }
}
