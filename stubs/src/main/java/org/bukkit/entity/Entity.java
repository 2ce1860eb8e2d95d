// Stand-in for Bukkit's Entity interface.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;

/**
 * Declares only part of Bukkit's Entity interface.
 */
public interface Entity {
    Location getLocation();

    UUID getUniqueId();

    boolean isDead();

    List<Entity> getNearbyEntities(double x, double y, double z);
}
