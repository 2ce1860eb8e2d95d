// Stand-in for Bukkit's PlayerPortalEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerPortalEvent extends PlayerEvent {
    /**
     * Carries no from or to location, unlike Bukkit.
     */
    public PlayerPortalEvent(Player player) { super(Type.PLAYER_PORTAL, player); }
}
