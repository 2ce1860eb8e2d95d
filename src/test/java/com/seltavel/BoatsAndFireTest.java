/*
 * Checks the plugin's boat and fire handling against the shared Fixture server, with each test
 * building its own WorldServer so entity lists and drops stay apart. Boat tests set motion or
 * destroy boats directly and read the world's entity list through Fixture.droppedItems, and the
 * wood test also depends on real elapsed time. The fire test fires 2000 rounds of ignite and burn
 * events and checks the cancel counts against ranges wide enough for random outcomes.
 */
package com.seltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import net.minecraft.server.Block;
import net.minecraft.server.EntityBoat;
import net.minecraft.server.Item;
import net.minecraft.server.ItemStack;
import net.minecraft.server.World;
import net.minecraft.server.WorldServer;

import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockIgniteEvent.IgniteCause;
import org.junit.Test;

public class BoatsAndFireTest {

    @Test
    public void boatHittingABlockLosesItsHorizontalSpeed() {
        World world = new WorldServer(Fixture.SERVER);
        EntityBoat boat = Fixture.spawn(new EntityBoat(world), 0.5, 63, 0.5);
        boat.motX = 0.3;
        boat.motY = -0.1;
        boat.motZ = 0.2;

        // The block is one step along +x. Only horizontal motion must be zeroed, and the zero
        // deltas demand exact values, so motY has to stay exactly -0.1.
        boat.hitBlock(1, 63, 0);

        assertEquals(0.0, boat.motX, 0.0);
        assertEquals(-0.1, boat.motY, 0.0);
        assertEquals(0.0, boat.motZ, 0.0);
    }

    @Test
    public void brokenBoatsDropOneBoatEach() {
        World world = new WorldServer(Fixture.SERVER);
        // Each boat is destroyed with a null source, and the two boats sit 20 blocks apart so each
        // drop can be matched to its boat.
        Fixture.spawn(new EntityBoat(world), 0.5, 63, 0.5).destroy(null);
        Fixture.spawn(new EntityBoat(world), 20.5, 63, 0.5).destroy(null);

        List<ItemStack> items = Fixture.droppedItems(world);
        assertEquals(2, items.size());
        assertEquals(Item.BOAT.id, items.get(0).id);
        assertEquals(Item.BOAT.id, items.get(1).id);
        // Index 1 of the entity list must be the second boat's drop, so its x has to fall within
        // one block of 20.5.
        assertTrue(Math.abs(world.entityList.get(1).locX - 20.5) < 1.0);
    }

    @Test
    public void woodAwayFromTheBoatInAnotherWorldOrTooLateIsKept() throws Exception {
        World world = new WorldServer(Fixture.SERVER);
        World otherWorld = new WorldServer(Fixture.SERVER);
        Fixture.spawn(new EntityBoat(world), 0.5, 63, 0.5).destroy(null);
        // Clearing the list discards the boat's own drop, so the counts below see only the three
        // later drops.
        world.entityList.clear();

        world.dropItem(3.0, 63, 0.5, new ItemStack(Block.WOOD.id, 1, 0));
        otherWorld.dropItem(0.5, 63, 0.5, new ItemStack(Block.WOOD.id, 1, 0));
        // This is a real sleep, so the stick below is dropped at the break spot only after 5.1 s.
        // It is expected to be kept, along with the wood 2.5 blocks away and the wood in the other
        // world.
        Thread.sleep(5100);
        world.dropItem(0.5, 63, 0.5, new ItemStack(Item.STICK.id, 1, 0));

        assertEquals(2, Fixture.droppedItems(world).size());
        assertEquals(1, Fixture.droppedItems(otherWorld).size());
    }

    @Test
    public void fireSpreadsAndBurnsLessOften() {
        org.bukkit.block.Block block = new WorldServer(Fixture.SERVER).getWorld().getBlockAt(0, 63, 0);
        int spreadsCancelled = 0, othersCancelled = 0, burnsCancelled = 0;
        for (int i = 0; i < 2000; i++) {
            BlockIgniteEvent spread = new BlockIgniteEvent(block, IgniteCause.SPREAD, null);
            BlockIgniteEvent other = new BlockIgniteEvent(block,
                    i % 2 == 0 ? IgniteCause.LAVA : IgniteCause.FLINT_AND_STEEL, null);
            BlockBurnEvent burn = new BlockBurnEvent(block);
            Fixture.call(spread);
            Fixture.call(other);
            Fixture.call(burn);
            spreadsCancelled += spread.isCancelled() ? 1 : 0;
            othersCancelled += other.isCancelled() ? 1 : 0;
            burnsCancelled += burn.isCancelled() ? 1 : 0;
        }
        // Of 2000 spreads, between 1150 and 1450 must be cancelled, about 58% to 72%. Lava and
        // flint ignitions must never be cancelled, and burns must land between 850 and 1150, about
        // 43% to 57%.
        assertTrue(spreadsCancelled > 1150 && spreadsCancelled < 1450);
        assertEquals(0, othersCancelled);
        assertTrue(burnsCancelled > 850 && burnsCancelled < 1150);
    }
}
