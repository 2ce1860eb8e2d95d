// Stand-in for CraftBukkit's player wrapper.
package org.bukkit.craftbukkit.entity;

import net.minecraft.server.EntityPlayer;

import org.bukkit.entity.Player;

public class CraftPlayer extends CraftLivingEntity implements Player {
    public CraftPlayer(EntityPlayer entity) { super(entity); }

    public EntityPlayer getHandle() { return (EntityPlayer) entity; }

    public String getName() { return getHandle().name; }

    public boolean isOnline() { return entity.world.getServer().players.contains(this); }
}
