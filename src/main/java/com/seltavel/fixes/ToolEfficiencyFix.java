/*
 * Extends the set of blocks each axe, pickaxe and spade is effective against by growing the array
 * held in the server tool field bk. apply() fetches fourteen axe blocks, eighteen pickaxe blocks
 * and one spade block from static fields of the server Block class. For each of the five materials
 * of each tool type, it hands the tool and its block list to appendBlocks, which swaps in a longer
 * array. Any missing class, field or constant throws an exception that is caught and logged.
 */
package com.seltavel.fixes;

import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ToolEfficiencyFix {

    private static final Logger LOGGER = Logger.getLogger("Minecraft");

    private ToolEfficiencyFix() {
    }

    public static void apply() {
        try {
            Class<?> blockClass = Class.forName("net.minecraft.server.Block");
            Class<?> itemClass = Class.forName("net.minecraft.server.Item");
            Class<?> itemToolClass = Class.forName("net.minecraft.server.ItemTool");

            // bk is looked up on ItemTool with getDeclaredField because it is declared there, and
            // setAccessible allows it to be read and replaced.
            Field effectiveBlocksField = itemToolClass.getDeclaredField("bk");
            effectiveBlocksField.setAccessible(true);

            // All block constants are fetched before any tool is changed, so a missing block name
            // leaves every tool untouched.
            Object woodStairs       = blockClass.getField("WOOD_STAIRS").get(null);
            Object fence            = blockClass.getField("FENCE").get(null);
            Object workbench        = blockClass.getField("WORKBENCH").get(null);
            Object woodenDoor       = blockClass.getField("WOODEN_DOOR").get(null);
            Object signPost         = blockClass.getField("SIGN_POST").get(null);
            Object wallSign         = blockClass.getField("WALL_SIGN").get(null);
            Object jukebox          = blockClass.getField("JUKEBOX").get(null);
            Object noteBlock        = blockClass.getField("NOTE_BLOCK").get(null);
            Object lockedChest      = blockClass.getField("LOCKED_CHEST").get(null);
            Object trapDoor         = blockClass.getField("TRAP_DOOR").get(null);
            Object woodPlate        = blockClass.getField("WOOD_PLATE").get(null);
            Object pumpkin          = blockClass.getField("PUMPKIN").get(null);
            Object jackOLantern     = blockClass.getField("JACK_O_LANTERN").get(null);
            Object ladder           = blockClass.getField("LADDER").get(null);

            Object[] axeBlocks = {
                    woodStairs, fence, workbench, woodenDoor, signPost, wallSign,
                    jukebox, noteBlock, lockedChest, trapDoor, woodPlate,
                    pumpkin, jackOLantern, ladder
            };

            Object furnace          = blockClass.getField("FURNACE").get(null);
            Object burningFurnace   = blockClass.getField("BURNING_FURNACE").get(null);
            Object obsidian         = blockClass.getField("OBSIDIAN").get(null);
            Object brick            = blockClass.getField("BRICK").get(null);
            Object stonePlate       = blockClass.getField("STONE_PLATE").get(null);
            Object dispenser        = blockClass.getField("DISPENSER").get(null);
            Object cobblestoneStairs= blockClass.getField("COBBLESTONE_STAIRS").get(null);
            Object ironDoor         = blockClass.getField("IRON_DOOR_BLOCK").get(null);
            Object redstoneOre      = blockClass.getField("REDSTONE_ORE").get(null);
            Object glowingRedstoneOre = blockClass.getField("GLOWING_REDSTONE_ORE").get(null);
            Object stoneButton      = blockClass.getField("STONE_BUTTON").get(null);
            Object rails            = blockClass.getField("RAILS").get(null);
            Object goldenRail       = blockClass.getField("GOLDEN_RAIL").get(null);
            Object detectorRail     = blockClass.getField("DETECTOR_RAIL").get(null);
            Object piston           = blockClass.getField("PISTON").get(null);
            Object pistonSticky     = blockClass.getField("PISTON_STICKY").get(null);
            Object pistonExtension  = blockClass.getField("PISTON_EXTENSION").get(null);
            Object mobSpawner       = blockClass.getField("MOB_SPAWNER").get(null);
            // Soul sand is fetched here but goes only into the spade list below, not the pickaxe
            // list.
            Object soulSand         = blockClass.getField("SOUL_SAND").get(null);

            Object[] pickaxeBlocks = {
                    furnace, burningFurnace, obsidian, brick, stonePlate, dispenser,
                    cobblestoneStairs, ironDoor, redstoneOre, glowingRedstoneOre,
                    stoneButton, rails, goldenRail, detectorRail,
                    piston, pistonSticky, pistonExtension, mobSpawner
            };

            Object[] spadeBlocks = {
                    soulSand
            };

            // Each loop fetches one item constant by name and patches it at once, so a missing
            // item name stops the loop after earlier tools were already extended.
            String[] axeFields = {"WOOD_AXE", "STONE_AXE", "IRON_AXE", "DIAMOND_AXE", "GOLD_AXE"};
            for (String name : axeFields) {
                Object axeInstance = itemClass.getField(name).get(null);
                appendBlocks(effectiveBlocksField, blockClass, axeInstance, axeBlocks);
            }

            String[] pickaxeFields = {"WOOD_PICKAXE", "STONE_PICKAXE", "IRON_PICKAXE", "DIAMOND_PICKAXE", "GOLD_PICKAXE"};
            for (String name : pickaxeFields) {
                Object pickaxeInstance = itemClass.getField(name).get(null);
                appendBlocks(effectiveBlocksField, blockClass, pickaxeInstance, pickaxeBlocks);
            }

            String[] spadeFields = {"WOOD_SPADE", "STONE_SPADE", "IRON_SPADE", "DIAMOND_SPADE", "GOLD_SPADE"};
            for (String name : spadeFields) {
                Object spadeInstance = itemClass.getField(name).get(null);
                appendBlocks(effectiveBlocksField, blockClass, spadeInstance, spadeBlocks);
            }
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "[SeltaVel] Could not patch tool efficiency - server internals differ from what this plugin expects.", e);
        }
    }

    // Replaces the tool's effective-block array with a copy that has the extra blocks appended.
    private static void appendBlocks(Field effectiveBlocksField, Class<?> blockClass, Object toolInstance, Object[] blocksToAdd) throws Exception {
        // The array is grown from its current contents each time, so calling apply() a second time
        // appends the same blocks again. A null array makes getLength throw, and that exception
        // reaches the catch in apply().
        Object currentBlocks = effectiveBlocksField.get(toolInstance);
        int currentLength = java.lang.reflect.Array.getLength(currentBlocks);
        // The new array is created with the Block class as its component type, so the reflective
        // set below can store it in the field. For example, with 9 existing entries, an axe gets
        // an array of 9 + 14 = 23.
        Object newBlocks = java.lang.reflect.Array.newInstance(blockClass, currentLength + blocksToAdd.length);

        // Existing entries stay at the front in their original order, and the added blocks fill
        // indices currentLength onward.
        System.arraycopy(currentBlocks, 0, newBlocks, 0, currentLength);
        for (int i = 0; i < blocksToAdd.length; i++) {
            java.lang.reflect.Array.set(newBlocks, currentLength + i, blocksToAdd[i]);
        }

        // Only this tool's field is repointed to the new array; the old array object is not
        // modified.
        effectiveBlocksField.set(toolInstance, newBlocks);
    }
}
