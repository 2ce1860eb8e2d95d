/*
 * Reads the game tables after the plugin has been enabled and checks what it set. The plugin is
 * registered as "SeltaVel" on the Fixture server, and the listed armour has the same durability in
 * the server's Item table and in Bukkit's Material, along with the given bl value. Each pickaxe,
 * axe and spade has exactly the listed blocks in bk, and obsidian's strength is 50.
 */
package com.seltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import net.minecraft.server.Block;
import net.minecraft.server.Item;
import net.minecraft.server.ItemArmor;
import net.minecraft.server.ItemTool;

import org.bukkit.Material;
import org.bukkit.craftbukkit.CraftServer;
import org.junit.Test;

public class SeltaVelPluginTest {

    // The patches run in onEnable, so the server must be started before they are read.
    private static final CraftServer SERVER = Fixture.SERVER;

    @Test
    public void loadsAndEnablesUnderItsName() {
        SeltaVelPlugin plugin = (SeltaVelPlugin) SERVER.getPluginManager().getPlugin("SeltaVel");
        // The plugin is bound to the very server the Fixture started.
        assertSame(SERVER, plugin.getServer());
    }

    @Test
    public void armourGetsDurabilityInBothTablesAndProtection() {
        // Each row lists the item, its Material, the durability and the bl value.
        Object[][] expected = {
                {Item.LEATHER_HELMET, Material.LEATHER_HELMET, 55, 1},
                {Item.CHAINMAIL_LEGGINGS, Material.CHAINMAIL_LEGGINGS, 225, 4},
                {Item.IRON_CHESTPLATE, Material.IRON_CHESTPLATE, 240, 6},
                {Item.GOLD_BOOTS, Material.GOLD_BOOTS, 91, 1},
                {Item.DIAMOND_CHESTPLATE, Material.DIAMOND_CHESTPLATE, 528, 8},
                {Item.DIAMOND_BOOTS, Material.DIAMOND_BOOTS, 429, 3},
        };
        for (Object[] row : expected) {
            ItemArmor armor = (ItemArmor) row[0];
            assertEquals(row[2], armor.durability);
            // Material keeps its own durability, so both tables must agree.
            assertEquals(row[2], (int) ((Material) row[1]).getMaxDurability());
            // bl is compared with the last column, which runs from 1 to 8 here.
            assertEquals(row[3], armor.bl);
        }
    }

    @Test
    public void toolsKeepTheirBlocksAndGainTheListedOnes() {
        List<Block> pickaxe = Arrays.asList(Block.STONE, Block.COBBLESTONE, Block.IRON_ORE,
                Block.FURNACE, Block.BURNING_FURNACE, Block.OBSIDIAN, Block.BRICK, Block.STONE_PLATE,
                Block.DISPENSER, Block.COBBLESTONE_STAIRS, Block.IRON_DOOR_BLOCK, Block.REDSTONE_ORE,
                Block.GLOWING_REDSTONE_ORE, Block.STONE_BUTTON, Block.RAILS, Block.GOLDEN_RAIL,
                Block.DETECTOR_RAIL, Block.PISTON, Block.PISTON_STICKY, Block.PISTON_EXTENSION, Block.MOB_SPAWNER);
        List<Block> axe = Arrays.asList(Block.WOOD, Block.LOG,
                Block.WOOD_STAIRS, Block.FENCE, Block.WORKBENCH, Block.WOODEN_DOOR, Block.SIGN_POST,
                Block.WALL_SIGN, Block.JUKEBOX, Block.NOTE_BLOCK, Block.LOCKED_CHEST, Block.TRAP_DOOR,
                Block.WOOD_PLATE, Block.PUMPKIN, Block.JACK_O_LANTERN, Block.LADDER);
        List<Block> spade = Arrays.asList(Block.DIRT, Block.SOUL_SAND);
        for (ItemTool tool : new ItemTool[] {Item.WOOD_PICKAXE, Item.STONE_PICKAXE, Item.IRON_PICKAXE,
                Item.DIAMOND_PICKAXE, Item.GOLD_PICKAXE}) {
            // List equality checks order and length, so bk must hold exactly these blocks in this
            // order, with nothing extra.
            assertEquals(pickaxe, Arrays.asList(tool.bk));
        }
        for (ItemTool tool : new ItemTool[] {Item.WOOD_AXE, Item.STONE_AXE, Item.IRON_AXE, Item.DIAMOND_AXE,
                Item.GOLD_AXE}) {
            assertEquals(axe, Arrays.asList(tool.bk));
        }
        for (ItemTool tool : new ItemTool[] {Item.WOOD_SPADE, Item.STONE_SPADE, Item.IRON_SPADE,
                Item.DIAMOND_SPADE, Item.GOLD_SPADE}) {
            assertEquals(spade, Arrays.asList(tool.bk));
        }
    }

    @Test
    public void obsidianHasStrength50() {
        // This is an exact float comparison, and 50.0F is stored exactly.
        assertTrue(Block.OBSIDIAN.strength == 50.0F);
    }
}
