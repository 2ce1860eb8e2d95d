/*
 * Checks that right-clicking a crafting table or furnace opens the plugin's
 * FixedContainerWorkbench or FixedContainerFurnace in place of the block's own use, and how those
 * windows move stacks. rightClick fires a RIGHT_CLICK_BLOCK PlayerInteractEvent and returns it,
 * and sent reads the packets the player's network manager has recorded, so each test checks both
 * the container the player now has and what went to the client. Shift-clicks are made by calling
 * the container's a(slot, 0, true, player) directly, and closing by calling a(EntityHuman).
 * Results are then read from the grid, the furnace tile entity, the player inventory and the
 * world's dropped items.
 */
package com.seltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.seltavel.nms.FixedContainerFurnace;
import com.seltavel.nms.FixedContainerWorkbench;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.server.Block;
import net.minecraft.server.Container;
import net.minecraft.server.EntityHuman;
import net.minecraft.server.EntityPlayer;
import net.minecraft.server.InventoryPlayer;
import net.minecraft.server.Item;
import net.minecraft.server.ItemStack;
import net.minecraft.server.Packet;
import net.minecraft.server.Packet100OpenWindow;
import net.minecraft.server.Packet104WindowItems;
import net.minecraft.server.TileEntityFurnace;
import net.minecraft.server.World;

import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.Test;

public class CraftingWindowsTest {

    private static PlayerInteractEvent rightClick(CraftPlayer player, int x, int y, int z) {
        World world = player.getHandle().world;
        PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK,
                world.getWorld().getBlockAt(x, y, z));
        Fixture.call(event);
        return event;
    }

    private static List<Packet> sent(EntityPlayer player) {
        return player.netServerHandler.networkManager.sentPackets;
    }

    private static Packet lastSent(EntityPlayer player) {
        // Fails with an index error if nothing has been sent yet.
        return sent(player).get(sent(player).size() - 1);
    }

    @Test
    public void rightClickOnACraftingTableOpensTheFixedWindow() {
        CraftPlayer bukkitPlayer = Fixture.join("tabler", 0.5, 64, 0.5);
        EntityPlayer player = bukkitPlayer.getHandle();
        player.world.setTypeId(0, 64, 2, Block.WORKBENCH.id);

        PlayerInteractEvent event = rightClick(bukkitPlayer, 0, 64, 2);

        // The plugin takes the click over and denies the block's own use.
        assertEquals(Event.Result.DENY, event.useInteractedBlock());
        // The open-window packet is second to last, followed by the window-items packet that fills
        // it.
        Packet100OpenWindow open = (Packet100OpenWindow) sent(player).get(sent(player).size() - 2);
        assertEquals(1, open.windowId);
        assertEquals(1, open.inventoryType);
        assertEquals("Crafting", open.title);
        assertEquals(9, open.slotCount);
        assertTrue(player.activeContainer instanceof FixedContainerWorkbench);
        assertEquals(1, player.activeContainer.windowId);
        // The container and the items packet both use window id 1, matching the open packet.
        assertEquals(1, ((Packet104WindowItems) lastSent(player)).windowId);
    }

    @Test
    public void rightClickOnAFurnaceOpensTheFixedWindow() {
        CraftPlayer bukkitPlayer = Fixture.join("smelter", 0.5, 64, 0.5);
        EntityPlayer player = bukkitPlayer.getHandle();
        player.world.setTypeId(0, 64, 2, Block.BURNING_FURNACE.id);

        PlayerInteractEvent event = rightClick(bukkitPlayer, 0, 64, 2);

        assertEquals(Event.Result.DENY, event.useInteractedBlock());
        Packet100OpenWindow open = (Packet100OpenWindow) sent(player).get(sent(player).size() - 2);
        assertEquals(2, open.inventoryType);
        assertEquals("Furnace", open.title);
        assertEquals(3, open.slotCount);
        assertTrue(player.activeContainer instanceof FixedContainerFurnace);
        assertEquals(open.windowId, ((Packet104WindowItems) lastSent(player)).windowId);
    }

    @Test
    public void openingRules() throws Exception {
        CraftPlayer bukkitPlayer = Fixture.join("opener", 0.5, 64, 0.5);
        EntityPlayer player = bukkitPlayer.getHandle();
        World world = player.world;
        world.setTypeId(0, 64, 2, Block.WORKBENCH.id);
        Field windowId = EntityPlayer.class.getDeclaredField("bO");
        windowId.setAccessible(true);
        // Sets the player's bO field to 100 through reflection before the window is opened.
        windowId.setInt(player, 100);

        rightClick(bukkitPlayer, 0, 64, 2);
        assertEquals(1, player.activeContainer.windowId);
        // Even from 100, the window opens with id 1 and bO is left at 1.
        assertEquals(1, windowId.getInt(player));

        // A furnace block without its tile entity is left to the vanilla use.
        world.setRawTypeIdAndData(1, 64, 2, Block.FURNACE.id, 0);
        Container before = player.activeContainer;
        // Without the tile entity, the plugin leaves the click as ALLOW and keeps the current
        // container.
        assertEquals(Event.Result.ALLOW, rightClick(bukkitPlayer, 1, 64, 2).useInteractedBlock());
        assertSame(before, player.activeContainer);

        int packets = sent(player).size();
        PlayerInteractEvent denied = new PlayerInteractEvent(bukkitPlayer, Action.RIGHT_CLICK_BLOCK,
                world.getWorld().getBlockAt(0, 64, 2));
        denied.setUseInteractedBlock(Event.Result.DENY);
        Fixture.call(denied);
        // A click already denied by another listener is ignored: no packets are sent and the
        // container stays the same.
        assertEquals(packets, sent(player).size());
        assertSame(before, player.activeContainer);
    }

    @Test
    public void craftingTableWindowCraftsInBulkFillsTheGridAndGivesItBackOnClose() throws Exception {
        CraftPlayer bukkitPlayer = Fixture.join("woodworker", 0.5, 64, 0.5);
        EntityPlayer player = bukkitPlayer.getHandle();
        player.world.setTypeId(0, 64, 2, Block.WORKBENCH.id);
        rightClick(bukkitPlayer, 0, 64, 2);
        FixedContainerWorkbench window = (FixedContainerWorkbench) player.activeContainer;
        InventoryPlayer inventory = player.inventory;

        window.craftInventory.setItem(0, new ItemStack(Block.WOOD.id, 4, 0));
        window.craftInventory.setItem(4, new ItemStack(Block.WOOD.id, 4, 0));
        // Slot 0 is the result slot. The shift-click keeps crafting while the four-item stacks in
        // grid slots 0 and 4 last, and it returns the 16 items that landed in inventory slot 8.
        assertEquals(16, window.a(0, 0, true, player).count);
        assertEquals(16, inventory.getItem(8).count);
        int resent = sent(player).size();
        Fixture.ticks(1);
        // One tick later, exactly one more packet has been sent.
        assertEquals(resent + 1, sent(player).size());

        inventory.setItem(9, new ItemStack(Block.LOG.id, 5, 0));
        // Window slot 10 is inventory slot 9, so the logs move from the inventory into the grid,
        // landing in grid slot 0.
        window.a(10, 0, true, player);
        assertEquals(Block.LOG.id, window.craftInventory.getItem(0).id);
        // Window slot 1 is grid slot 0, so shift-clicking it sends the logs back to inventory slot
        // 9.
        window.a(1, 0, true, player);
        assertEquals(Block.LOG.id, inventory.getItem(9).id);

        window.craftInventory.setItem(8, new ItemStack(Item.STICK.id, 3, 0));
        // Puts dirt in the player's cursor slot, which closing must drop into the world.
        inventory.b(new ItemStack(Block.DIRT.id, 1, 0));
        window.a((EntityHuman) player);
        assertNull(window.craftInventory.getItem(8));
        // Closing empties the grid into the inventory: the three sticks join the 16 in slot 8 to
        // make 19, and the cursor dirt is dropped into the world.
        assertEquals(19, inventory.getItem(8).count);
        assertEquals(Block.DIRT.id, Fixture.droppedItems(player.world).get(0).id);
        // The last packet resends the player's own inventory as window 0.
        assertEquals(0, ((Packet104WindowItems) lastSent(player)).windowId);
    }

    @Test
    public void craftingTableCraftThatOnlyPartlyFitsDropsTheRest() {
        CraftPlayer bukkitPlayer = Fixture.join("crammed", 0.5, 64, 0.5);
        EntityPlayer player = bukkitPlayer.getHandle();
        player.world.setTypeId(0, 64, 2, Block.WORKBENCH.id);
        rightClick(bukkitPlayer, 0, 64, 2);
        for (int i = 0; i < 36; i++) {
            player.inventory.setItem(i, new ItemStack(Block.STONE.id, 64, 0));
        }
        // Every slot holds a full stone stack except slot 20, which has room for one more plank.
        player.inventory.setItem(20, new ItemStack(Block.WOOD.id, 63, 0));
        FixedContainerWorkbench window = (FixedContainerWorkbench) player.activeContainer;
        window.craftInventory.setItem(0, new ItemStack(Block.LOG.id, 3, 0));

        // One log makes four planks. One plank fits slot 20, so the call returns 1, and one log is
        // used from the grid (3 to 2). The other three planks are dropped.
        assertEquals(1, window.a(0, 0, true, player).count);
        assertEquals(2, window.craftInventory.getItem(0).count);
        assertEquals(3, Fixture.droppedItems(player.world).get(0).count);
    }

    @Test
    public void furnaceWindowSendsSmeltablesAndFuelToTheirSlots() throws Exception {
        CraftPlayer bukkitPlayer = Fixture.join("stoker", 0.5, 64, 0.5);
        EntityPlayer player = bukkitPlayer.getHandle();
        player.world.setTypeId(0, 64, 2, Block.FURNACE.id);
        rightClick(bukkitPlayer, 0, 64, 2);
        Container window = player.activeContainer;
        TileEntityFurnace furnace = player.world.getTileEntity(0, 64, 2);
        InventoryPlayer inventory = player.inventory;

        inventory.setItem(9, new ItemStack(Block.IRON_ORE.id, 5, 0));
        inventory.setItem(10, new ItemStack(Item.COAL.id, 2, 0));
        inventory.setItem(11, new ItemStack(Block.DIRT.id, 1, 0));
        // Window slots 3, 4 and 5 are inventory slots 9, 10 and 11. The ore goes to the smelting
        // slot, the coal to the fuel slot, and the dirt, fitting neither, to inventory slot 0.
        window.a(3, 0, true, player);
        window.a(4, 0, true, player);
        window.a(5, 0, true, player);
        assertEquals(Block.IRON_ORE.id, furnace.getItem(0).id);
        assertEquals(Item.COAL.id, furnace.getItem(1).id);
        assertEquals(Block.DIRT.id, inventory.getItem(0).id);

        furnace.setItem(2, new ItemStack(Item.IRON_INGOT.id, 2, 0));
        // Window slot 2 is the furnace output, and its ingots move to inventory slot 8.
        window.a(2, 0, true, player);
        assertNull(furnace.getItem(2));
        assertEquals(Item.IRON_INGOT.id, inventory.getItem(8).id);
        int resent = sent(player).size();
        Fixture.ticks(1);
        // One tick after the moves, four more packets have been sent.
        assertEquals(resent + 4, sent(player).size());
    }

    @Test
    public void logFillsTheSmeltingSlotBeforeTheFuelSlot() {
        CraftPlayer bukkitPlayer = Fixture.join("charcoal", 0.5, 64, 0.5);
        EntityPlayer player = bukkitPlayer.getHandle();
        player.world.setTypeId(0, 64, 2, Block.FURNACE.id);
        rightClick(bukkitPlayer, 0, 64, 2);
        TileEntityFurnace furnace = player.world.getTileEntity(0, 64, 2);
        furnace.setItem(0, new ItemStack(Block.LOG.id, 60, 0));
        player.inventory.setItem(0, new ItemStack(Block.LOG.id, 10, 0));

        // Window slot 30 is inventory slot 0. Four logs top the smelting stack up from 60 to 64,
        // and the other six go to the fuel slot, emptying slot 0.
        player.activeContainer.a(30, 0, true, player);

        assertEquals(64, furnace.getItem(0).count);
        assertEquals(6, furnace.getItem(1).count);
        assertNull(player.inventory.getItem(0));
    }
}
