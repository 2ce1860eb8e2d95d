/*
 * Replaces digging for a fixed set of blocks with server-side timing; the set is filled at class
 * load from Block's static fields by name, and any name that fails is skipped. dig starts tracking
 * one such block, and a() re-checks it on each call. A finish report through a(x,y,z) is checked
 * the same way. The block breaks through c only once its per-tick damage times the elapsed ticks
 * reaches 1 and more than 7 ticks have passed, while swings from recordSwing keep arriving within
 * 7 ticks.
 */
package com.seltavel.nms;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.Block;
import net.minecraft.server.EntityPlayer;
import net.minecraft.server.ItemInWorldManager;
import net.minecraft.server.ItemStack;
import net.minecraft.server.Packet53BlockChange;
import net.minecraft.server.World;
import net.minecraft.server.WorldServer;

import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;

public class FixedItemInWorldManager extends ItemInWorldManager {

    private static final Set<Block> TARGET_BLOCKS = new HashSet<Block>();

    static {
        for (String fieldName : new String[] {
            "FURNACE", "BURNING_FURNACE", "WORKBENCH", "COBBLESTONE_STAIRS",
            "WOOD_STAIRS", "BRICK", "OBSIDIAN", "REDSTONE_ORE", "GLOWING_REDSTONE_ORE",
            "STONE_PLATE", "DISPENSER", "IRON_DOOR_BLOCK", "STONE_BUTTON", "FENCE",
            "WOODEN_DOOR", "SIGN_POST", "WALL_SIGN", "JUKEBOX", "NOTE_BLOCK", "LOCKED_CHEST",
            "TRAP_DOOR", "WOOD_PLATE", "PUMPKIN", "JACK_O_LANTERN", "RAILS", "GOLDEN_RAIL",
            "DETECTOR_RAIL", "PISTON", "PISTON_STICKY", "PISTON_EXTENSION", "MOB_SPAWNER",
            "LADDER", "SOUL_SAND"
        }) {
            try {
                TARGET_BLOCKS.add((Block) Block.class.getField(fieldName).get(null));
            } catch (Exception ignored) {}
        }
    }

    // remembers the tick of the player's latest arm swing; tracked digging stops once swings cease.
    public void recordSwing() {
        // Ticks are wall-clock milliseconds divided by 50, e.g. 1000 ms is tick 20.
        lastSwingTick = System.currentTimeMillis() / 50;
    }

    private boolean trackingTarget;
    private int trackX, trackY, trackZ;
    private long trackStartTick;
    private long lastSwingTick = Long.MIN_VALUE;

    private static final int SWING_TIMEOUT_TICKS = 7;

    public FixedItemInWorldManager(WorldServer worldServer) {
        super(worldServer);
    }

    @Override
    public void dig(int x, int y, int z, int face) {
        int typeId = player.world.getTypeId(x, y, z);
        // An id of 0 or below counts as no block, which ends tracking.
        Block block = typeId > 0 ? Block.byId[typeId] : null;
        if (block != null && TARGET_BLOCKS.contains(block)) {
            trackingTarget = true;
            trackX = x;
            trackY = y;
            trackZ = z;
            trackStartTick = System.currentTimeMillis() / 50;
            // A new target counts as just swung, so the timeout runs from its start.
            lastSwingTick = trackStartTick;
        } else {
            trackingTarget = false;
        }
        super.dig(x, y, z, face);
    }

    @Override
    public void a() {
        if (!trackingTarget) {
            super.a();
            return;
        }
        int typeId = player.world.getTypeId(trackX, trackY, trackZ);
        Block block = typeId > 0 ? Block.byId[typeId] : null;
        // If the block has changed to one outside the set, tracking ends without breaking it.
        if (block == null || !TARGET_BLOCKS.contains(block)) {
            trackingTarget = false;
            return;
        }

        long currentTick = System.currentTimeMillis() / 50;
        // For example, with the last swing at tick 100 and the current tick 108, 8 is over 7, so
        // tracking stops.
        if (currentTick - lastSwingTick > SWING_TIMEOUT_TICKS) {
            trackingTarget = false;
            return;
        }

        long delta = currentTick - trackStartTick;
        float breakProgress = block.getDamage(player) * (delta + 1);
        // With damage 0.5 per tick, progress reaches 1 at delta 1, but the break waits until delta
        // 8; with 0.0625 it needs delta 15.
        if (breakProgress >= 1.0f && delta > SWING_TIMEOUT_TICKS) {
            trackingTarget = false;
            c(trackX, trackY, trackZ);
        }
    }

    @Override
    public void a(int x, int y, int z) {
        // A finish report for the tracked block uses the same timing. An early report does not
        // reach the parent; the block is resent, as the client already shows it gone.
        if (trackingTarget && trackX == x && trackY == y && trackZ == z) {
            int typeId = player.world.getTypeId(x, y, z);
            Block block = typeId > 0 ? Block.byId[typeId] : null;
            // An empty spot ends tracking, and nothing reaches the parent.
            if (block == null) {
                trackingTarget = false;
                return;
            }

            long currentTick = System.currentTimeMillis() / 50;
            long delta = currentTick - trackStartTick;
            float breakProgress = block.getDamage(player) * (delta + 1);
            if (breakProgress >= 1.0f && delta > SWING_TIMEOUT_TICKS) {
                trackingTarget = false;
                c(x, y, z);
            } else {
                ((EntityPlayer) player).netServerHandler.sendPacket(
                    new Packet53BlockChange(x, y, z, player.world));
            }
            return;
        }
        // Reports for other positions, or reports made while nothing is tracked, go to the parent.
        super.a(x, y, z);
    }

    public boolean c(int x, int y, int z) {
        if (player instanceof EntityPlayer) {
            org.bukkit.block.Block bukkitBlock = player.world.getWorld().getBlockAt(x, y, z);
            // If any listener cancels the event, the method returns false and changes nothing.
            BlockBreakEvent event = new BlockBreakEvent(bukkitBlock, (Player) player.getBukkitEntity());
            player.world.getServer().getPluginManager().callEvent(event);
            if (event.isCancelled()) {
                return false;
            }
        }

        World world = player.world;
        int typeId = world.getTypeId(x, y, z);
        // Id, data and canHarvest are read before b(x,y,z) removes the block.
        int data = world.getData(x, y, z);
        boolean canHarvest = player.b(Block.byId[typeId]);
        // The last argument packs id and data, e.g. id 61 with data 3 gives 61 + 768 = 829.
        world.a(player, 2001, x, y, z, typeId + (world.getData(x, y, z) * 256));
        boolean removed = b(x, y, z);
        ItemStack heldItem = player.G();
        if (heldItem != null) {
            heldItem.a(typeId, x, y, z, player);
            // When the held stack's count reaches 0 after its a call, heldItem.a(player) and
            // player.H() follow.
            if (heldItem.count == 0) {
                heldItem.a(player);
                player.H();
            }
        }
        // block.a gets the data saved before removal, and the client is then sent the block change
        // for this position.
        if (removed && canHarvest) {
            Block block = Block.byId[typeId];
            block.a(world, player, x, y, z, data);
            ((EntityPlayer) player).netServerHandler.sendPacket(
                new Packet53BlockChange(x, y, z, world));
        }
        return removed;
    }
}
