// Stand-in for CraftBukkit's server: the org.bukkit.Server, its online players and its tick.
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.EntityPlayer;
import net.minecraft.server.ItemInWorldManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.NetServerHandler;
import net.minecraft.server.NetworkManager;
import net.minecraft.server.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class CraftServer implements Server {
    private final PluginManager pluginManager = new PluginManager(this);
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final MinecraftServer console = new MinecraftServer(this);
    public final List<CraftPlayer> players = new ArrayList<CraftPlayer>();

    public CraftServer() { Bukkit.setServer(this); }

    public PluginManager getPluginManager() { return pluginManager; }

    public BukkitScheduler getScheduler() { return scheduler; }

    public CraftPlayer join(String name, WorldServer world) {
        EntityPlayer handle = new EntityPlayer(console, world, name, new ItemInWorldManager(world));
        new NetServerHandler(console, new NetworkManager(), handle);
        world.addEntity(handle);
        players.add(handle.getBukkitEntity());
        pluginManager.callEvent(new PlayerJoinEvent(handle.getBukkitEntity()));
        return handle.getBukkitEntity();
    }

    public void respawn(CraftPlayer player) {
        newItemInWorldManager(player.getHandle());
        pluginManager.callEvent(new PlayerRespawnEvent(player));
    }

    public void usePortal(CraftPlayer player) {
        pluginManager.callEvent(new PlayerPortalEvent(player));
        newItemInWorldManager(player.getHandle());
    }

    public void quit(CraftPlayer player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player);
        player.getHandle().world.entityList.remove(player.getHandle());
    }

    // The server gives a player a fresh manager on respawn and on the way through a portal.
    private void newItemInWorldManager(EntityPlayer player) {
        player.itemInWorldManager = new ItemInWorldManager(player.world);
        player.itemInWorldManager.player = player;
    }

    /**
     * Only scheduled tasks and each online player's item manager advance here, unlike the server's
     * tick, which also moves worlds and entities.
     */
    public void tick() {
        scheduler.tick();
        for (CraftPlayer player : players) {
            player.getHandle().itemInWorldManager.a();
        }
    }
}
