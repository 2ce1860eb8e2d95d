// Stand-in for Bukkit's JavaPlugin: a plugin's main class, handed the server when loaded.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private Server server;

    public final void initialize(Server server) { this.server = server; }

    public Server getServer() { return server; }
}
