// Stand-in for Bukkit's Plugin interface.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {
    Server getServer();

    void onEnable();

    void onDisable();
}
