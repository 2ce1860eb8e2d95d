// Stand-in for Bukkit's VehicleEvent.
package org.bukkit.event.vehicle;

import org.bukkit.entity.Vehicle;
import org.bukkit.event.Event;

public abstract class VehicleEvent extends Event {
    private final Vehicle vehicle;

    protected VehicleEvent(Type type, Vehicle vehicle) {
        super(type);
        this.vehicle = vehicle;
    }

    public Vehicle getVehicle() { return vehicle; }
}
