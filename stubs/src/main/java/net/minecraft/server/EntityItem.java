// Stand-in for the server's dropped item entity.
package net.minecraft.server;

import org.bukkit.craftbukkit.entity.CraftItem;

public class EntityItem extends Entity {
    public final ItemStack itemStack;

    /**
     * Unlike the server's item, this stub gives the dropped item no random motion.
     */
    public EntityItem(World world, double x, double y, double z, ItemStack itemStack) {
        super(world);
        this.itemStack = itemStack;
        width = height = 0.25F;
        setPositionRotation(x, y, z, 0.0F, 0.0F);
        bukkitEntity = new CraftItem(this);
    }
}
