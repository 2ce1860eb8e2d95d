// Stand-in for Bukkit's Event base class; any stand-in event can be cancelled.
package org.bukkit.event;

public abstract class Event {
    public enum Type {
        BLOCK_BREAK("onBlockBreak"), BLOCK_BURN("onBlockBurn"), BLOCK_IGNITE("onBlockIgnite"),
        ENTITY_DAMAGE("onEntityDamage"), ITEM_SPAWN("onItemSpawn"),
        PLAYER_ANIMATION("onPlayerAnimation"), PLAYER_INTERACT("onPlayerInteract"), PLAYER_JOIN("onPlayerJoin"),
        PLAYER_MOVE("onPlayerMove"), PLAYER_PORTAL("onPlayerPortal"), PLAYER_QUIT("onPlayerQuit"),
        PLAYER_RESPAWN("onPlayerRespawn"),
        VEHICLE_COLLISION_BLOCK("onVehicleBlockCollision"), VEHICLE_DESTROY("onVehicleDestroy");

        // The listener method that receives events of this type.
        public final String method;

        Type(String method) { this.method = method; }
    }

    // Listeners are called in this order.
    public enum Priority { Lowest, Low, Normal, High, Highest, Monitor }

    public enum Result { DENY, DEFAULT, ALLOW }

    private final Type type;
    private boolean cancelled;

    protected Event(Type type) { this.type = type; }

    public Type getType() { return type; }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
