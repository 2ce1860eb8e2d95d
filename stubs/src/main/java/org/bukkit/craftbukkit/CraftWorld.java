// Stand-in for CraftBukkit's world wrapper.
package org.bukkit.craftbukkit;

import java.util.Random;

import net.minecraft.server.TileEntityFurnace;
import net.minecraft.server.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.block.CraftBlock;
import org.bukkit.inventory.ItemStack;

public class CraftWorld implements org.bukkit.World {
    private final World world;
    private final Random random = new Random();

    public CraftWorld(World world) { this.world = world; }

    public World getHandle() { return world; }

    public CraftBlock getBlockAt(int x, int y, int z) { return new CraftBlock(this, x, y, z); }

    public TileEntityFurnace getTileEntityAt(int x, int y, int z) { return world.getTileEntity(x, y, z); }

    /**
     * Data always becomes 0 here, unlike CraftBukkit, which keeps the stack's durability.
     */
    public void dropItemNaturally(Location location, ItemStack item) {
        world.dropItem(location.getX() + random.nextDouble() * 0.5 - 0.25, location.getY(),
                location.getZ() + random.nextDouble() * 0.5 - 0.25,
                new net.minecraft.server.ItemStack(item.getType().getId(), item.getAmount(), 0));
    }
}
