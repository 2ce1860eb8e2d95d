// Stand-in for CraftBukkit's block wrapper: a position in a world.
package org.bukkit.craftbukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.CraftWorld;

public class CraftBlock implements Block {
    private final CraftWorld world;
    private final int x, y, z;

    public CraftBlock(CraftWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Gives null for ids Material lacks, unlike CraftBukkit, whose types cover every id.
     */
    public Material getType() { return Material.getMaterial(world.getHandle().getTypeId(x, y, z)); }

    public CraftWorld getWorld() { return world; }

    public Location getLocation() { return new Location(world, x, y, z); }

    public int getX() { return x; }

    public int getY() { return y; }

    public int getZ() { return z; }

    public boolean setTypeId(int type) { return world.getHandle().setTypeId(x, y, z, type); }
}
