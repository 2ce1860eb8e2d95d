// Stand-in for Bukkit's VehicleBlockCollisionEvent.
package org.bukkit.event.vehicle;

import org.bukkit.block.Block;
import org.bukkit.entity.Vehicle;

/**
 * Can be cancelled here, unlike Bukkit's VehicleBlockCollisionEvent.
 */
public class VehicleBlockCollisionEvent extends VehicleEvent {
    private final Block block;

    public VehicleBlockCollisionEvent(Vehicle vehicle, Block block) {
        super(Type.VEHICLE_COLLISION_BLOCK, vehicle);
        this.block = block;
    }

    public Block getBlock() { return block; }
}
