package com.seltavel.listeners;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityListener;

/**
 * Cancels close-range damage between living entities when a solid block
 * stands between the attacker and its target, so mobs can't hit through walls.
 */
public class MobLineOfSightListener extends EntityListener {

    /** Only damage within 4 blocks (squared) of the attacker is checked. */
    private static final double MELEE_RANGE_SQUARED = 4 * 4;

    @Override
    public void onEntityDamage(EntityDamageEvent event) {
        // Damage already cancelled by someone else is left alone.
        if (event.isCancelled() || !(event instanceof EntityDamageByEntityEvent)) {
            return;
        }

        EntityDamageByEntityEvent damageEvent = (EntityDamageByEntityEvent) event;
        Entity damager = damageEvent.getDamager();
        Entity victim = damageEvent.getEntity();

        // Any damager or victim that is not a LivingEntity passes unchecked.
        if (!(damager instanceof LivingEntity) || !(victim instanceof LivingEntity)) {
            return;
        }

        LivingEntity attacker = (LivingEntity) damager;
        LivingEntity target = (LivingEntity) victim;

        // Damage from more than 4 blocks away is never cancelled here.
        if (attacker.getLocation().distanceSquared(target.getLocation()) > MELEE_RANGE_SQUARED) {
            return;
        }

        if (!hasLineOfSight(attacker, target)) {
            event.setCancelled(true);
        }
    }

    private boolean hasLineOfSight(LivingEntity attacker, LivingEntity target) {
        try {
            // The ray follows where the attacker is looking, up to 5 blocks, not the line to the
            // target.
            Block obstruction = attacker.getTargetBlock(TransparentBlocks.IDS, 5);
            if (obstruction == null) {
                return true;
            }

            // Example: with the target 3.0 away, a block 1.5 away is below 3.0 - 1.0 = 2.0, so the
            // damage is cancelled. A block 2.2 away lets it through. The block is measured to its
            // corner location, not its center.
            double distanceToTarget = attacker.getEyeLocation().distance(target.getLocation());
            double distanceToObstruction = attacker.getEyeLocation().distance(obstruction.getLocation());

            // If the first thing hit by the ray is at least ~1 block closer
            // than the target, it is something between them -> no line of sight.
            // If they're roughly the same distance instead (target standing
            // right next to / against that block), the ray is treated
            // as clear.
            return distanceToObstruction >= distanceToTarget - 1.0;
        } catch (Exception ignored) {
            // Never block mob damage just because this check threw.
            return true;
        }
    }
}
