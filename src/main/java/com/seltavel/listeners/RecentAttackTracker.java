/*
 * Keeps, per player name, the System.nanoTime of the latest recorded attack in a concurrent map,
 * and tells whether that attack lies within a given window of nanoseconds.
 */
package com.seltavel.listeners;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class RecentAttackTracker {

    private static final Map<String, Long> LAST_ATTACK_NANOS = new ConcurrentHashMap<String, Long>();

    private RecentAttackTracker() {}

    static void record(String playerName) {
        LAST_ATTACK_NANOS.put(playerName, System.nanoTime());
    }

    static boolean attackedRecently(String playerName, long windowNanos) {
        Long last = LAST_ATTACK_NANOS.get(playerName);
        return last != null && (System.nanoTime() - last) <= windowNanos;
    }
}
