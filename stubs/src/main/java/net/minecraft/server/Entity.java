// Stand-in for the server's entity: position, facing, size and a bounding box that follows the position.
package net.minecraft.server;

import java.util.UUID;

import org.bukkit.craftbukkit.entity.CraftEntity;

public abstract class Entity {
    public World world;
    public double locX, locY, locZ;
    public float yaw, pitch;
    public float width = 0.6F, height = 1.8F;
    public final AxisAlignedBB boundingBox = AxisAlignedBB.a(0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
    public boolean dead;
    public final UUID uniqueId = UUID.randomUUID();
    protected CraftEntity bukkitEntity;

    protected Entity(World world) { this.world = world; }

    public CraftEntity getBukkitEntity() { return bukkitEntity; }

    public void setPositionRotation(double x, double y, double z, float yaw, float pitch) {
        locX = x;
        locY = y;
        locZ = z;
        this.yaw = yaw;
        this.pitch = pitch;
        double half = width / 2.0;
        boundingBox.set(x - half, y, z - half, x + half, y + height, z + half);
    }
}
