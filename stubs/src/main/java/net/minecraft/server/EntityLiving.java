// Stand-in for the server's living entity.
package net.minecraft.server;

import org.bukkit.craftbukkit.entity.CraftLivingEntity;

public abstract class EntityLiving extends Entity {
    public int health = 20;

    protected EntityLiving(World world) {
        super(world);
        bukkitEntity = new CraftLivingEntity(this);
    }
}
