// Stand-in for Bukkit's LivingEntity interface.
package org.bukkit.entity;

import java.util.HashSet;

import org.bukkit.Location;
import org.bukkit.block.Block;

/**
 * Declares only part of Bukkit's LivingEntity interface.
 */
public interface LivingEntity extends Entity {
    Location getEyeLocation();

    Block getTargetBlock(HashSet<Byte> transparent, int maxDistance);
}
