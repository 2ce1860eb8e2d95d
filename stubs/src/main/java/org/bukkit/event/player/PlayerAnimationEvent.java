// Stand-in for Bukkit's PlayerAnimationEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerAnimationEvent extends PlayerEvent {
    /**
     * Carries no animation type, unlike Bukkit.
     */
    public PlayerAnimationEvent(Player player) { super(Type.PLAYER_ANIMATION, player); }
}
