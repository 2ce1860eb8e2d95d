/*
 * Takes over uncancelled breaks of wooden and cobblestone stairs: the break event is cancelled,
 * one item of the same stairs type drops at the block, and the block is set to id 0 directly.
 */
package com.seltavel.listeners;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.inventory.ItemStack;

public class StairsDropListener extends BlockListener {

    public void onBlockBreak(BlockBreakEvent event) {
        if (event.isCancelled()) return;
        Block block = event.getBlock();
        Material type = block.getType();
        if (type != Material.WOOD_STAIRS && type != Material.COBBLESTONE_STAIRS) return;

        event.setCancelled(true);

        World world = block.getWorld();
        // Adding 0.5 on each axis puts the drop at the block's center.
        Location loc = block.getLocation().add(0.5, 0.5, 0.5);
        world.dropItemNaturally(loc, new ItemStack(type, 1));
        block.setTypeId(0);
    }
}
