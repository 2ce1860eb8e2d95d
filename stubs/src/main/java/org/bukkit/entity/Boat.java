// Stand-in for Bukkit's Boat interface.
package org.bukkit.entity;

public interface Boat extends Vehicle {
}
