// Stand-in for CraftBukkit's living entity wrapper.
package org.bukkit.craftbukkit.entity;

import java.util.HashSet;

import net.minecraft.server.EntityLiving;
import net.minecraft.server.World;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.util.Vector;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {
    public CraftLivingEntity(EntityLiving entity) { super(entity); }

    public Location getEyeLocation() { return getLocation().add(0.0, entity.height * 0.85, 0.0); }

    // Walks the look direction in small steps; null when every block within range is transparent.
    public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
        Location eye = getEyeLocation();
        Vector direction = eye.getDirection();
        World world = entity.world;
        // Fixed 0.05 steps can miss a block whose corner the line only grazes; CraftBukkit instead
        // gives the last block walked when nothing stops it.
        for (double step = 0.0; step <= maxDistance; step += 0.05) {
            int x = (int) Math.floor(eye.getX() + direction.getX() * step);
            int y = (int) Math.floor(eye.getY() + direction.getY() * step);
            int z = (int) Math.floor(eye.getZ() + direction.getZ() * step);
            if (!transparent.contains((byte) world.getTypeId(x, y, z))) {
                return world.getWorld().getBlockAt(x, y, z);
            }
        }
        return null;
    }
}
