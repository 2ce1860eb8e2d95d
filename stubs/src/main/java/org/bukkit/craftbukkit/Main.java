// Stand-in for the server's start: loads and enables each plugin jar named on the command line, then disables them.
package org.bukkit.craftbukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

public final class Main {
    private Main() {}

    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer();
        for (String jar : args) {
            server.getPluginManager().loadPlugin(
                    new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Main.class.getClassLoader()));
        }
        server.getPluginManager().disablePlugins();
    }
}
