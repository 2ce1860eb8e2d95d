// Stand-in for the server's packet handler of one player; it installs itself on the player and the connection.
package net.minecraft.server;

import org.bukkit.Location;
import org.bukkit.event.player.PlayerAnimationEvent;

public class NetServerHandler {
    public final NetworkManager networkManager;
    public final EntityPlayer player;

    public NetServerHandler(MinecraftServer server, NetworkManager networkManager, EntityPlayer player) {
        this.networkManager = networkManager;
        this.player = player;
        player.netServerHandler = this;
        networkManager.handler = this;
    }

    public void sendPacket(Packet packet) { networkManager.queue(packet); }

    // Animation 1 is an arm swing.
    public void a(Packet18ArmAnimation packet) {
        if (packet.b == 1) {
            player.world.getServer().getPluginManager().callEvent(new PlayerAnimationEvent(player.getBukkitEntity()));
        }
    }

    public void teleport(Location location) {
        player.setPositionRotation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
    }
}
