package com.seltavel.listeners;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Replaces the 3 wood and 2 sticks dropped by a destroyed boat with a single
 * boat item at the boat's location.
 *
 * {@code ItemSpawnEvent} does not carry the cause of the spawn, so every
 * destroyed boat's location is first recorded in {@link PendingBoatBreaks}
 * and only wood/stick items spawning near such a location are intercepted.
 */
public class BoatBreakDropFix extends EntityListener {

    /** How close (in blocks, squared) an item must be to a recorded boat break location to count. */
    private static final double MATCH_RADIUS_SQUARED = 4.0;

    /** How long a recorded boat break stays "armed" before it's discarded without finding a drop. */
    private static final long ENTRY_TIMEOUT_MILLIS = 5000;

    /**
     * Each destroyed boat arms one entry expecting 3 wood and 2 sticks. Once
     * they are all used up, later wood/sticks from the same spot are left alone.
     */
    static final class PendingBoatBreaks {

        private PendingBoatBreaks() {
        }

        /**
         * Shared by every boat. Entries leave only by expiring in findAndConsume or through remove
         * once all five drops are matched.
         */
        private static final List<PendingBreak> ENTRIES = new ArrayList<PendingBreak>();

        static final class PendingBreak {
            final Location location;
            final long createdAt;
            /**
             * Starts at the 3 wood and 2 sticks a broken boat drops. Each matched spawn takes one
             * from the counter for its type.
             */
            int woodRemaining = 3;
            int stickRemaining = 2;

            PendingBreak(Location location) {
                this.location = location;
                this.createdAt = System.currentTimeMillis();
            }

            boolean isFullyConsumed() {
                return woodRemaining == 0 && stickRemaining == 0;
            }
        }

        static void add(Location location) {
            ENTRIES.add(new PendingBreak(location));
        }

        /**
         * Returns the first entry, in insertion order, that is in range and still expects this
         * type, after taking one from its counter. Returns null when nothing matches.
         */
        static PendingBreak findAndConsume(Location location, Material type, double radiusSq, long timeoutMs) {
            long now = System.currentTimeMillis();

            // Expired entries are pruned before matching, so a break older than timeoutMs never
            // takes items. Pruning only runs when wood or a stick spawns.
            ENTRIES.removeIf(pending -> now - pending.createdAt > timeoutMs);

            for (PendingBreak pending : ENTRIES) {
                // Breaks in another world are skipped before any distance is measured.
                if (!pending.location.getWorld().equals(location.getWorld())) {
                    continue;
                }
                // Squared radius 4.0 means the item must spawn within 2 blocks of the break.
                if (pending.location.distanceSquared(location) > radiusSq) {
                    continue;
                }

                if (type == Material.WOOD && pending.woodRemaining > 0) {
                    pending.woodRemaining--;
                    return pending;
                }
                if (type == Material.STICK && pending.stickRemaining > 0) {
                    pending.stickRemaining--;
                    return pending;
                }
            }
            return null;
        }

        static void remove(PendingBreak pending) {
            ENTRIES.remove(pending);
        }
    }

    @Override
    public void onItemSpawn(ItemSpawnEvent event) {
        if (!(event.getEntity() instanceof Item)) {
            return;
        }

        Item dropped = (Item) event.getEntity();
        ItemStack stack = dropped.getItemStack();
        Material type = stack.getType();

        if (type != Material.WOOD && type != Material.STICK) {
            return;
        }

        Location spawnLoc = event.getLocation();
        PendingBoatBreaks.PendingBreak match = PendingBoatBreaks.findAndConsume(spawnLoc,
                type, MATCH_RADIUS_SQUARED, ENTRY_TIMEOUT_MILLIS);
        if (match == null) {
            return;
        }

        // Every matched item is cancelled, not only the last one. If fewer than five arrive before
        // the entry expires, those items are gone and no boat drops.
        event.setCancelled(true);

        if (match.isFullyConsumed()) {
            World world = spawnLoc.getWorld();
            // The boat drops at the recorded break location, not where the last item spawned.
            world.dropItemNaturally(match.location, new ItemStack(Material.BOAT, 1));
            PendingBoatBreaks.remove(match);
        }
    }
}
