// Stand-in for CraftBukkit's entity wrapper.
package org.bukkit.craftbukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

public class CraftEntity implements Entity {
    protected final net.minecraft.server.Entity entity;

    public CraftEntity(net.minecraft.server.Entity entity) { this.entity = entity; }

    public net.minecraft.server.Entity getHandle() { return entity; }

    public Location getLocation() {
        return new Location(entity.world.getWorld(), entity.locX, entity.locY, entity.locZ, entity.yaw, entity.pitch);
    }

    public UUID getUniqueId() { return entity.uniqueId; }

    public boolean isDead() { return entity.dead; }

    /**
     * Compares centres only, unlike CraftBukkit, which grows the entity's bounding box and tests
     * boxes.
     */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<Entity>();
        for (net.minecraft.server.Entity other : entity.world.entityList) {
            if (other != entity && Math.abs(other.locX - entity.locX) <= x
                    && Math.abs(other.locY - entity.locY) <= y && Math.abs(other.locZ - entity.locZ) <= z) {
                nearby.add(other.getBukkitEntity());
            }
        }
        return nearby;
    }
}
