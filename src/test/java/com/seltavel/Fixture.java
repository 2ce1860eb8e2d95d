package com.seltavel;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.Entity;
import net.minecraft.server.EntityItem;
import net.minecraft.server.ItemStack;
import net.minecraft.server.World;
import net.minecraft.server.WorldServer;

import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.event.Event;

/**
 * Starts the stand-in server once and loads the plugin from plugin.yml on the test class path, the
 * way the start does, so every test runs the plugin as onEnable wires it.
 */
public final class Fixture {

    public static final CraftServer SERVER = start();

    private Fixture() {
    }

    private static CraftServer start() {
        CraftServer server = new CraftServer();
        try {
            server.getPluginManager().loadPlugin(Fixture.class.getClassLoader());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** Joins a player into a world of its own, standing at the given spot and facing +z. */
    public static CraftPlayer join(String name, double x, double y, double z) {
        CraftPlayer player = SERVER.join(name, new WorldServer(SERVER));
        player.getHandle().setPositionRotation(x, y, z, 0.0F, 0.0F);
        return player;
    }

    /** Places an entity at the given spot in its world. */
    public static <T extends Entity> T spawn(T entity, double x, double y, double z) {
        entity.setPositionRotation(x, y, z, 0.0F, 0.0F);
        entity.world.addEntity(entity);
        return entity;
    }

    public static void call(Event event) {
        SERVER.getPluginManager().callEvent(event);
    }

    /** Runs server ticks at the real rate of one per 50 ms. */
    public static void ticks(int count) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            SERVER.tick();
            Thread.sleep(50);
        }
    }

    public static List<ItemStack> droppedItems(World world) {
        List<ItemStack> items = new ArrayList<ItemStack>();
        for (Entity entity : world.entityList) {
            if (entity instanceof EntityItem) {
                items.add(((EntityItem) entity).itemStack);
            }
        }
        return items;
    }
}
