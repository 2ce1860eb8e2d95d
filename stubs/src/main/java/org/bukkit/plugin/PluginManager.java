// Stand-in for Bukkit's plugin manager: loads plugins through plugin.yml and passes events to listeners.
package org.bukkit.plugin;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private static final class Registration {
        final Event.Type type;
        final Listener listener;
        final Event.Priority priority;

        Registration(Event.Type type, Listener listener, Event.Priority priority) {
            this.type = type;
            this.listener = listener;
            this.priority = priority;
        }
    }

    private final Server server;
    private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
    private final List<Registration> registrations = new ArrayList<Registration>();

    public PluginManager(Server server) { this.server = server; }

    // Reads plugin.yml's key: value lines, creates the main class, registers it under its name and enables it.
    public Plugin loadPlugin(ClassLoader loader) throws Exception {
        Properties description = new Properties();
        // Parses plugin.yml as Properties, so only flat key: value lines work, unlike Bukkit's
        // YAML parser.
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description.load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main"), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.initialize(server);
        plugins.put(description.getProperty("name"), plugin);
        // Enables at once, unlike Bukkit, where loadPlugin only loads and enablePlugin is a
        // separate call.
        plugin.onEnable();
        return plugin;
    }

    public void disablePlugins() {
        for (Plugin plugin : plugins.values()) {
            plugin.onDisable();
        }
    }

    public Plugin getPlugin(String name) { return plugins.get(name); }

    /**
     * The plugin argument is ignored; Bukkit keeps it to tie the listener to its plugin.
     */
    public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
        registrations.add(new Registration(type, listener, priority));
        // A stable sort keeps registration order within a priority.
        registrations.sort(Comparator.comparing(registration -> registration.priority));
    }

    // Cancelled events still reach later listeners, which check isCancelled() themselves.
    public void callEvent(Event event) {
        for (Registration registration : registrations) {
            if (registration.type != event.getType()) continue;
            for (Method method : registration.listener.getClass().getMethods()) {
                if (!method.getName().equals(event.getType().method)) continue;
                try {
                    method.setAccessible(true);
                    method.invoke(registration.listener, event);
                } catch (Exception e) {
                    Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not pass " + event.getType(), e);
                }
            }
        }
    }
}
