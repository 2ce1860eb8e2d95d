// Stand-in for Bukkit's PlayerRespawnEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerRespawnEvent extends PlayerEvent {
    /**
     * Carries no respawn location, unlike Bukkit's.
     */
    public PlayerRespawnEvent(Player player) { super(Type.PLAYER_RESPAWN, player); }
}
