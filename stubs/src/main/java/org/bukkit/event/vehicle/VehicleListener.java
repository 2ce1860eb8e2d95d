// Stand-in for Bukkit's VehicleListener.
package org.bukkit.event.vehicle;

import org.bukkit.event.Listener;

/**
 * Lacks Bukkit's onVehicleEnter and others.
 */
public class VehicleListener implements Listener {
    public void onVehicleBlockCollision(VehicleBlockCollisionEvent event) {}

    public void onVehicleDestroy(VehicleDestroyEvent event) {}
}
