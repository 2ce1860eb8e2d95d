package com.seltavel.listeners;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityListener;

/**
 * Records every uncancelled melee hit dealt by a player so
 * {@link MeleeReachAssistListener} stays silent for swings that already hit.
 */
public class MeleeReachAssistDamageTracker extends EntityListener {

    @Override
    public void onEntityDamage(EntityDamageEvent event) {
        // Cancelled or non-entity damage is not recorded, so a blocked hit still lets the assist
        // fire.
        if (event.isCancelled() || !(event instanceof EntityDamageByEntityEvent)) {
            return;
        }
        if (event.getCause() != EntityDamageEvent.DamageCause.ENTITY_ATTACK) {
            return;
        }

        Entity damager = ((EntityDamageByEntityEvent) event).getDamager();
        if (damager instanceof Player) {
            // Keyed by player name. The assist checks it against a 150 ms window.
            RecentAttackTracker.record(((Player) damager).getName());
        }
    }
}
