package com.seltavel.listeners;

import com.seltavel.nms.FixedContainerPlayer;
import com.seltavel.nms.FixedItemInWorldManager;
import com.seltavel.nms.FixedNetServerHandler;

import java.util.logging.Level;
import java.util.logging.Logger;

import net.minecraft.server.EntityPlayer;
import net.minecraft.server.NetServerHandler;
import net.minecraft.server.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.Plugin;

/**
 * Installs fixed server-side player components on join:
 *
 * 1. {@link FixedContainerPlayer} as the player's default container
 *       (personal crafting grid).
 *
 * 2. {@link FixedItemInWorldManager} for block-break drop handling; it is
 *       installed again after a respawn or portal use.
 *
 * 3. {@link FixedNetServerHandler} for cancel-digging handling.
 */
public class PlayerInventoryFixListener extends PlayerListener {

    private static final Logger LOGGER = Logger.getLogger("Minecraft");

    @Override
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player bukkitPlayer = event.getPlayer();
        // Each install has its own try, so one failing does not stop the others.
        installFixedContainer(bukkitPlayer);
        installFixedItemInWorldManager(bukkitPlayer);
        installFixedNetServerHandler(bukkitPlayer);
    }

    @Override
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        // Only the item-in-world manager is reinstalled here. The container and net handler are
        // set only on join.
        reinstallItemInWorldManagerNextTick(event.getPlayer());
    }

    @Override
    public void onPlayerPortal(PlayerPortalEvent event) {
        reinstallItemInWorldManagerNextTick(event.getPlayer());
    }

    /**
     * Reinstalls the fixed item-in-world manager on the next tick, once the
     * respawn or portal travel has finished. Without the plugin instance it is
     * installed immediately instead.
     */
    private void reinstallItemInWorldManagerNextTick(final Player bukkitPlayer) {
        // Looked up by the name "SeltaVel". If the lookup fails, the manager is installed at once
        // instead of being deferred.
        Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("SeltaVel");
        if (plugin == null) {
            installFixedItemInWorldManager(bukkitPlayer);
            return;
        }
        // No delay is given, so this runs on the next tick.
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
            @Override
            public void run() {
                installFixedItemInWorldManager(bukkitPlayer);
            }
        });
    }

    /**
     * Replaces the default container, and the active one too if the default
     * container was active.
     */
    private void installFixedContainer(Player bukkitPlayer) {
        try {
            EntityPlayer player = ((CraftPlayer) bukkitPlayer).getHandle();

            FixedContainerPlayer fixedContainer = new FixedContainerPlayer(player.inventory, true);
            // Read before defaultContainer is replaced, because afterwards the comparison would be
            // against the new container.
            boolean wasDefaultActive = (player.activeContainer == player.defaultContainer);

            player.defaultContainer = fixedContainer;
            // If another window is open, only the default container is swapped and the open window
            // is left as it is.
            if (wasDefaultActive) {
                player.activeContainer = fixedContainer;
            }
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "[SeltaVel] Could not fix " + bukkitPlayer.getName() +
                    "'s personal crafting grid - server internals differ from what this plugin expects.", e);
        }
    }

    /**
     * Skipped if the player already has a {@link FixedItemInWorldManager}.
     */
    private void installFixedItemInWorldManager(Player bukkitPlayer) {
        try {
            EntityPlayer player = ((CraftPlayer) bukkitPlayer).getHandle();
            // Skipping an existing fixed manager means repeated respawns or portals do not replace
            // it again.
            if (player.itemInWorldManager instanceof FixedItemInWorldManager) {
                return;
            }

            // Built for the world the player is in at the time of this call.
            FixedItemInWorldManager fixedManager = new FixedItemInWorldManager((WorldServer) player.world);
            // Player is set before the manager is assigned, so it is never in place without one.
            fixedManager.player = player;
            player.itemInWorldManager = fixedManager;
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "[SeltaVel] Could not fix " + bukkitPlayer.getName() +
                    "'s block-break drop handling - server internals differ from what this plugin expects.", e);
        }
    }

    private void installFixedNetServerHandler(Player bukkitPlayer) {
        try {
            EntityPlayer player = ((CraftPlayer) bukkitPlayer).getHandle();

            NetServerHandler oldHandler = player.netServerHandler;

            // Reuses the existing NetworkManager of the logged-in player.
            FixedNetServerHandler newHandler = new FixedNetServerHandler(
                    player.b, oldHandler.networkManager, player);

            // Sync the player's position through the new handler.
            newHandler.teleport(bukkitPlayer.getLocation());
        } catch (Exception e) {
            // A failure here leaves the earlier container and manager installs in place.
            LOGGER.log(Level.WARNING, "[SeltaVel] Could not fix " + bukkitPlayer.getName() +
                    "'s cancel-digging handling - server internals differ from what this plugin expects.", e);
        }
    }
}
