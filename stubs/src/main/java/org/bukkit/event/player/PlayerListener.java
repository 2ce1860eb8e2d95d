// Stand-in for Bukkit's PlayerListener.
package org.bukkit.event.player;

import org.bukkit.event.Listener;

/**
 * Lacks many Bukkit handlers, such as onPlayerChat.
 */
public class PlayerListener implements Listener {
    public void onPlayerAnimation(PlayerAnimationEvent event) {}

    public void onPlayerInteract(PlayerInteractEvent event) {}

    public void onPlayerJoin(PlayerJoinEvent event) {}

    public void onPlayerMove(PlayerMoveEvent event) {}

    public void onPlayerPortal(PlayerPortalEvent event) {}

    public void onPlayerQuit(PlayerQuitEvent event) {}

    public void onPlayerRespawn(PlayerRespawnEvent event) {}
}
