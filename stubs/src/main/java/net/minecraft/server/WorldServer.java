// Stand-in for the server's world class.
package net.minecraft.server;

import org.bukkit.craftbukkit.CraftServer;

public class WorldServer extends World {
    public WorldServer(CraftServer server) { super(server); }
}
