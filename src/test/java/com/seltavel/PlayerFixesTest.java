/*
 * Checks the parts the plugin swaps into each player and how they behave. Joining installs
 * FixedContainerPlayer, FixedItemInWorldManager and FixedNetServerHandler, and the player's own
 * 2x2 grid crafts in bulk, equips armour and hands stacks back on close. Block breaking runs on a
 * timer fed by arm swings, cancelled breaks and tools that cannot harvest are honoured, respawn
 * and portal use get the fixed manager back one tick later, and broken stairs drop one stair.
 * countPackets counts the recorded outgoing packets of one type, so tests compare counts before
 * and after an action. Breaking time is measured against the real clock, since Fixture.ticks
 * sleeps 50 ms per tick.
 */
package com.seltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.seltavel.nms.FixedContainerPlayer;
import com.seltavel.nms.FixedItemInWorldManager;
import com.seltavel.nms.FixedNetServerHandler;

import net.minecraft.server.Block;
import net.minecraft.server.Container;
import net.minecraft.server.ContainerPlayer;
import net.minecraft.server.EntityPlayer;
import net.minecraft.server.InventoryPlayer;
import net.minecraft.server.Item;
import net.minecraft.server.ItemInWorldManager;
import net.minecraft.server.ItemStack;
import net.minecraft.server.Packet;
import net.minecraft.server.Packet104WindowItems;
import net.minecraft.server.Packet18ArmAnimation;
import net.minecraft.server.Packet53BlockChange;
import net.minecraft.server.World;

import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.player.PlayerPortalEvent;
import org.junit.Test;

public class PlayerFixesTest {

    private static int countPackets(EntityPlayer player, Class<? extends Packet> type) {
        int count = 0;
        for (Packet packet : player.netServerHandler.networkManager.sentPackets) {
            if (type.isInstance(packet)) count++;
        }
        return count;
    }

    @Test
    public void joinInstallsTheFixedParts() {
        EntityPlayer player = Fixture.join("joiner", 0.5, 64, 0.5).getHandle();
        assertTrue(player.defaultContainer instanceof FixedContainerPlayer);
        // The new default container is also the active one right after joining.
        assertSame(player.defaultContainer, player.activeContainer);
        assertTrue(player.itemInWorldManager instanceof FixedItemInWorldManager);
        // The manager is bound to this very player.
        assertSame(player, player.itemInWorldManager.player);
        assertTrue(player.netServerHandler instanceof FixedNetServerHandler);
    }

    @Test
    public void ownGridCraftsInBulkAndResendsTheWindow() throws Exception {
        EntityPlayer player = Fixture.join("crafter", 0.5, 64, 0.5).getHandle();
        ContainerPlayer window = (ContainerPlayer) player.activeContainer;
        window.craftInventory.setItem(0, new ItemStack(Block.LOG.id, 3, 0));
        int resent = countPackets(player, Packet104WindowItems.class);

        // Shift-clicking the result of the player's own grid keeps crafting until the three logs
        // run out.
        ItemStack crafted = window.a(0, 0, true, player);

        assertEquals(Block.WOOD.id, crafted.id);
        // Three logs at four planks each give 12, all in inventory slot 8, leaving the grid empty.
        assertEquals(12, crafted.count);
        assertEquals(12, player.inventory.getItem(8).count);
        assertNull(window.craftInventory.getItem(0));
        Fixture.ticks(1);
        // One tick later, exactly one more window-items packet has been sent.
        assertEquals(resent + 1, countPackets(player, Packet104WindowItems.class));
    }

    @Test
    public void ownGridEquipsArmourMovesGridStacksAndGivesThemBackOnClose() {
        EntityPlayer player = Fixture.join("dresser", 0.5, 64, 0.5).getHandle();
        Container window = player.activeContainer;
        InventoryPlayer inventory = player.inventory;
        inventory.setItem(9, new ItemStack(Item.IRON_HELMET.id, 2, 0));
        // Window slot 9 is inventory slot 9. Shift-clicking sends one helmet to the helmet slot,
        // inventory slot 39, and leaves one behind.
        window.a(9, 0, true, player);
        assertEquals(Item.IRON_HELMET.id, inventory.getItem(39).id);
        assertEquals(1, inventory.getItem(9).count);
        // The helmet slot is full now, so the rest goes across to the hotbar.
        window.a(9, 0, true, player);
        assertNull(inventory.getItem(9));
        assertEquals(Item.IRON_HELMET.id, inventory.getItem(0).id);

        ContainerPlayer grid = (ContainerPlayer) window;
        grid.craftInventory.setItem(1, new ItemStack(Item.STICK.id, 5, 0));
        // Window slot 2 is grid slot 1, so the five sticks move to inventory slot 8.
        window.a(2, 0, true, player);
        assertEquals(5, inventory.getItem(8).count);

        grid.craftInventory.setItem(2, new ItemStack(Block.DIRT.id, 7, 0));
        inventory.b(new ItemStack(Block.STONE.id, 3, 0));
        // Closing puts the grid dirt into inventory slot 1, since slot 0 holds the helmet, and
        // drops the cursor stone into the world.
        window.a((net.minecraft.server.EntityHuman) player);
        // The cursor slot is empty after closing.
        assertNull(inventory.j());
        assertNull(grid.craftInventory.getItem(2));
        assertEquals(Block.DIRT.id, inventory.getItem(1).id);
        assertEquals(Block.STONE.id, Fixture.droppedItems(player.world).get(0).id);
    }

    @Test
    public void craftThatOnlyPartlyFitsStops() {
        EntityPlayer player = Fixture.join("packed", 0.5, 64, 0.5).getHandle();
        for (int i = 0; i < 36; i++) {
            player.inventory.setItem(i, new ItemStack(Block.STONE.id, 64, 0));
        }
        // Slot 20 has room for two planks, and every other slot is full of stone.
        player.inventory.setItem(20, new ItemStack(Block.WOOD.id, 62, 0));
        ContainerPlayer window = (ContainerPlayer) player.activeContainer;
        window.craftInventory.setItem(0, new ItemStack(Block.LOG.id, 3, 0));

        // The first log yields four planks and only two fit, so crafting stops there: the call
        // returns 2 and two logs remain.
        assertEquals(2, window.a(0, 0, true, player).count);
        assertEquals(2, window.craftInventory.getItem(0).count);
        // The two planks that did not fit are dropped, not lost.
        assertEquals(Block.WOOD.id, Fixture.droppedItems(player.world).get(0).id);
        assertEquals(2, Fixture.droppedItems(player.world).get(0).count);
    }

    @Test
    public void listedBlockBreaksOnTimeWhileThePlayerSwings() throws Exception {
        CraftPlayer bukkitPlayer = Fixture.join("digger", 0.5, 64, 0.5);
        EntityPlayer player = bukkitPlayer.getHandle();
        World world = player.world;
        world.setTypeId(0, 63, 2, Block.SOUL_SAND.id);
        player.inventory.setItem(0, new ItemStack(Item.WOOD_SPADE));

        // Starts digging soul sand with a wooden spade.
        player.itemInWorldManager.dig(0, 63, 2, 1);
        long start = System.currentTimeMillis() / 50;
        // Each round sends a swing and runs one tick, for at most 20 rounds or until the block is
        // gone.
        for (int i = 0; i < 20 && world.getTypeId(0, 63, 2) != 0; i++) {
            player.netServerHandler.a(new Packet18ArmAnimation(1));
            Fixture.ticks(1);
        }

        assertEquals(0, world.getTypeId(0, 63, 2));
        // Wall time in 50 ms units must have moved on by more than seven, so the break was not
        // immediate.
        assertTrue(System.currentTimeMillis() / 50 - start > 7);
        assertEquals(Block.SOUL_SAND.id, Fixture.droppedItems(world).get(0).id);
        // The spade took one point of wear.
        assertEquals(1, player.inventory.getItem(0).damage);
        // Exactly one block-change packet went out during the break.
        assertEquals(1, countPackets(player, Packet53BlockChange.class));
    }

    @Test
    public void timedBreakingNeedsSwingsAndDropsEarlyReports() throws Exception {
        EntityPlayer player = Fixture.join("idler", 0.5, 64, 0.5).getHandle();
        World world = player.world;
        world.setTypeId(0, 63, 2, Block.SOUL_SAND.id);
        player.inventory.setItem(0, new ItemStack(Item.WOOD_SPADE));

        player.itemInWorldManager.dig(0, 63, 2, 1);
        // A report for another spot, with no block there, changes nothing.
        player.itemInWorldManager.a(4, 70, 4);
        // The report for the dug spot comes too early and leaves the block in place.
        player.itemInWorldManager.a(0, 63, 2);
        assertEquals(Block.SOUL_SAND.id, world.getTypeId(0, 63, 2));
        // The early report is answered with the block, so the client shows it again.
        assertEquals(1, countPackets(player, Packet53BlockChange.class));

        // Twelve ticks with no swing, then one swing and two more ticks, still leave the block
        // unbroken.
        Fixture.ticks(12);
        player.netServerHandler.a(new Packet18ArmAnimation(1));
        Fixture.ticks(2);
        assertEquals(Block.SOUL_SAND.id, world.getTypeId(0, 63, 2));
    }

    @Test
    public void breakRulesForCancelledEventsAndUnharvestableBlocks() {
        final CraftPlayer bukkitPlayer = Fixture.join("blocked", 0.5, 64, 0.5);
        EntityPlayer player = bukkitPlayer.getHandle();
        World world = player.world;
        Fixture.SERVER.getPluginManager().registerEvent(Event.Type.BLOCK_BREAK, new BlockListener() {
            @Override
            public void onBlockBreak(BlockBreakEvent event) {
                // Cancels only this player's breaks at x 5.
                if (event.getPlayer() == bukkitPlayer && event.getBlock().getX() == 5) event.setCancelled(true);
            }
        }, Event.Priority.Lowest, null);
        player.inventory.setItem(0, new ItemStack(Item.WOOD_AXE));
        world.setTypeId(5, 63, 0, Block.WORKBENCH.id);

        // c reports false for the cancelled break, the workbench stays, and the axe takes no wear.
        assertFalse(player.itemInWorldManager.c(5, 63, 0));
        assertEquals(Block.WORKBENCH.id, world.getTypeId(5, 63, 0));
        assertEquals(0, player.inventory.getItem(0).damage);

        // Obsidian needs a pickaxe: with an axe it breaks but drops nothing.
        world.setTypeId(6, 63, 0, Block.OBSIDIAN.id);
        // The break goes through and c returns true, but the world holds no drop.
        assertTrue(player.itemInWorldManager.c(6, 63, 0));
        assertEquals(0, world.getTypeId(6, 63, 0));
        assertTrue(Fixture.droppedItems(world).isEmpty());
    }

    @Test
    public void respawnAndPortalGetTheFixedManagerOnTheNextTick() throws Exception {
        CraftPlayer bukkitPlayer = Fixture.join("traveller", 0.5, 64, 0.5);
        EntityPlayer player = bukkitPlayer.getHandle();

        Fixture.SERVER.respawn(bukkitPlayer);
        // Right after respawn the player holds a manager that is not the fixed one, and the fixed
        // one is installed on the next tick.
        assertFalse(player.itemInWorldManager instanceof FixedItemInWorldManager);
        Fixture.ticks(1);
        assertTrue(player.itemInWorldManager instanceof FixedItemInWorldManager);

        Fixture.SERVER.usePortal(bukkitPlayer);
        ItemInWorldManager vanilla = player.itemInWorldManager;
        Fixture.ticks(1);
        assertTrue(player.itemInWorldManager instanceof FixedItemInWorldManager);
        // After portal use a different manager appears, and the next tick replaces it with a new
        // fixed one.
        assertNotSame(vanilla, player.itemInWorldManager);

        ItemInWorldManager fixed = player.itemInWorldManager;
        Fixture.call(new PlayerPortalEvent(bukkitPlayer));
        Fixture.ticks(1);
        // A portal event alone, with no portal use, leaves the fixed manager as it is.
        assertSame(fixed, player.itemInWorldManager);
    }

    @Test
    public void brokenStairsDropOneStairUnlessAlreadyCancelled() {
        CraftPlayer player = Fixture.join("stairs", 0.5, 64, 0.5);
        World world = player.getHandle().world;
        world.setTypeId(1, 64, 1, Block.COBBLESTONE_STAIRS.id);
        world.setTypeId(2, 64, 1, Block.WOOD_STAIRS.id);

        // Breaking the cobblestone stairs removes the block and drops exactly one
        // cobblestone-stairs item.
        Fixture.call(new BlockBreakEvent(world.getWorld().getBlockAt(1, 64, 1), player));
        BlockBreakEvent cancelled = new BlockBreakEvent(world.getWorld().getBlockAt(2, 64, 1), player);
        cancelled.setCancelled(true);
        Fixture.call(cancelled);

        assertEquals(0, world.getTypeId(1, 64, 1));
        assertEquals(1, Fixture.droppedItems(world).size());
        assertEquals(Block.COBBLESTONE_STAIRS.id, Fixture.droppedItems(world).get(0).id);
        // The event that was already cancelled before it reached the plugin leaves the wooden
        // stairs in place and drops nothing.
        assertEquals(Block.WOOD_STAIRS.id, world.getTypeId(2, 64, 1));
    }
}
