// Stand-in for Bukkit's scheduler: runs delayed tasks on later server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final TreeMap<Long, List<Runnable>> pending = new TreeMap<Long, List<Runnable>>();
    private long currentTick;
    private int lastTaskId;

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) { return scheduleSyncDelayedTask(plugin, task, 1L); }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        pending.computeIfAbsent(currentTick + Math.max(1L, delay), tick -> new ArrayList<Runnable>()).add(task);
        return ++lastTaskId;
    }

    /**
     * Runs only when called; Bukkit's scheduler ticks by itself and also offers cancelTask.
     */
    public void tick() {
        currentTick++;
        while (!pending.isEmpty() && pending.firstKey() <= currentTick) {
            for (Runnable task : pending.pollFirstEntry().getValue()) {
                task.run();
            }
        }
    }
}
