// Stand-in for CraftBukkit's boat wrapper.
package org.bukkit.craftbukkit.entity;

import net.minecraft.server.EntityBoat;

import org.bukkit.entity.Boat;
import org.bukkit.util.Vector;

public class CraftBoat extends CraftEntity implements Boat {
    public CraftBoat(EntityBoat entity) { super(entity); }

    public Vector getVelocity() {
        EntityBoat boat = (EntityBoat) entity;
        return new Vector(boat.motX, boat.motY, boat.motZ);
    }

    public void setVelocity(Vector velocity) {
        EntityBoat boat = (EntityBoat) entity;
        boat.motX = velocity.getX();
        boat.motY = velocity.getY();
        boat.motZ = velocity.getZ();
    }
}
