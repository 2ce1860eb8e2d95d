// Stand-in for the server's boat: it reports block hits and, broken, drops 3 planks and 2 sticks.
package net.minecraft.server;

import org.bukkit.craftbukkit.entity.CraftBoat;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.vehicle.VehicleBlockCollisionEvent;
import org.bukkit.event.vehicle.VehicleDestroyEvent;

public class EntityBoat extends Entity {
    public double motX, motY, motZ;

    public EntityBoat(World world) {
        super(world);
        width = 1.5F;
        height = 0.6F;
        bukkitEntity = new CraftBoat(this);
    }

    public void hitBlock(int x, int y, int z) {
        world.getServer().getPluginManager().callEvent(
                new VehicleBlockCollisionEvent((Vehicle) bukkitEntity, world.getWorld().getBlockAt(x, y, z)));
    }

    /**
     * Breaks the boat in one call; the server's boat instead adds up damage from hits and breaks
     * once enough has built up.
     */
    public void destroy(Entity attacker) {
        VehicleDestroyEvent event = new VehicleDestroyEvent((Vehicle) bukkitEntity,
                attacker == null ? null : attacker.getBukkitEntity());
        world.getServer().getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        dead = true;
        world.entityList.remove(this);
        for (int i = 0; i < 5; i++) {
            world.dropItem(locX, locY, locZ, new ItemStack(i < 3 ? Block.WOOD.id : Item.STICK.id, 1, 0));
        }
    }
}
