package com.seltavel.listeners;

import org.bukkit.entity.Boat;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.vehicle.VehicleBlockCollisionEvent;
import org.bukkit.event.vehicle.VehicleDestroyEvent;
import org.bukkit.event.vehicle.VehicleListener;
import org.bukkit.util.Vector;

/**
 * Boat fixes:
 *
 * 1. On a block collision the boat's horizontal velocity is zeroed; the axis
 *       that actually collided is unknown, so X and Z are both zeroed and only
 *       Y (gravity) is kept.
 *
 * 2. A destroyed boat's location is recorded so {@link BoatBreakDropFix} can
 *       replace its wood/stick drops with a boat item.
 */
public class BoatDurabilityListener extends VehicleListener {

    @Override
    public void onVehicleBlockCollision(VehicleBlockCollisionEvent event) {
        Vehicle vehicle = event.getVehicle();
        if (!(vehicle instanceof Boat)) {
            return;
        }

        Vector vel = vehicle.getVelocity();
        // Runs on every block collision. Keeping Y lets the boat still fall or float.
        vehicle.setVelocity(new Vector(0.0d, vel.getY(), 0.0d));
    }

    @Override
    public void onVehicleDestroy(VehicleDestroyEvent event) {
        Vehicle vehicle = event.getVehicle();
        if (!(vehicle instanceof Boat)) {
            return;
        }

        // The entry must exist before the wood and sticks spawn. It is then matched within 2
        // blocks for up to 5 seconds.
        BoatBreakDropFix.PendingBoatBreaks.add(vehicle.getLocation());
    }
}
