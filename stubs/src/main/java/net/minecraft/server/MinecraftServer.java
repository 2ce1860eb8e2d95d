// Stand-in for the Minecraft server object; here it only links to the CraftServer.
package net.minecraft.server;

import org.bukkit.craftbukkit.CraftServer;

public class MinecraftServer {
    public final CraftServer server;

    public MinecraftServer(CraftServer server) { this.server = server; }
}
