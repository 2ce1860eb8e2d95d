// Stand-in for Bukkit's ItemSpawnEvent.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class ItemSpawnEvent extends Event {
    private final Entity entity;
    private final Location location;

    public ItemSpawnEvent(Entity entity, Location location) {
        super(Type.ITEM_SPAWN);
        this.entity = entity;
        this.location = location;
    }

    public Entity getEntity() { return entity; }

    public Location getLocation() { return location; }
}
