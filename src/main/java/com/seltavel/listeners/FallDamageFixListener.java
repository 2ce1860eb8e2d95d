package com.seltavel.listeners;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.AxisAlignedBB;
import net.minecraft.server.Block;
import net.minecraft.server.EntityPlayer;
import net.minecraft.server.Material;

import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Tracks each player's fall distance from their movement and uses it to
 * correct fall damage:
 *
 * 1. The tracked distance is reset whenever the player rests on solid ground,
 *       touches water, is on a ladder, or moves upwards.
 *
 * 2. Fall damage is replaced by {@code ceil(distance - 3)}; a result of
 *       {@code <= 0} cancels the damage entirely.
 */
public class FallDamageFixListener {

    /**
     * Damage is ceil(distance - 3). For example, 5.2 gives ceil(2.2) = 3, exactly 3.0 gives 0 and
     * is cancelled, and 3.01 gives 1.
     */
    private static final float SAFE_FALL_DISTANCE = 3f;

    /**
     * Feet probe: the player's bounding box extended {@link #PROBE_DEPTH}
     * downwards and inset by {@link #PROBE_MARGIN} on X and Z.
     */
    private static final double PROBE_MARGIN = 0.05;
    private static final double PROBE_DEPTH = 0.1;

    private static boolean isRestingOnGround(org.bukkit.entity.Player bukkitPlayer) {
        EntityPlayer player = ((CraftPlayer) bukkitPlayer).getHandle();
        AxisAlignedBB probe = player.boundingBox.clone()
                .a(0.0D, -PROBE_DEPTH, 0.0D)
                .b(-PROBE_MARGIN, 0.0D, -PROBE_MARGIN);
        return player.world.b(probe);
    }

    /**
     * Checks for water anywhere in the column swept from the previous to the
     * current y, padded by the player's height above and below.
     */
    private static boolean touchedWaterThisTick(org.bukkit.entity.Player bukkitPlayer,
                                                 double fromY, double toY) {
        EntityPlayer player = ((CraftPlayer) bukkitPlayer).getHandle();
        // Example: with height 1.8, fromY 70 and toY 68.5, the column spans y 66.7 to 71.8.
        double hi = Math.max(fromY, toY) + player.height;
        double lo = Math.min(fromY, toY) - player.height;
        // Padded outwards by PROBE_MARGIN, unlike the feet probe, which is inset. A width of 0.6
        // gives half = 0.35.
        double half = player.width / 2.0 + PROBE_MARGIN;

        AxisAlignedBB sweepArea = AxisAlignedBB.b(
                player.locX - half, lo, player.locZ - half,
                player.locX + half, hi, player.locZ + half);

        return player.world.a(sweepArea, Material.WATER, player);
    }

    /** Whether the block at the feet of the given spot is a ladder, as when climbing down one. */
    private static boolean onLadder(org.bukkit.entity.Player bukkitPlayer, org.bukkit.Location at) {
        EntityPlayer player = ((CraftPlayer) bukkitPlayer).getHandle();
        return player.world.getTypeId((int) Math.floor(at.getX()), (int) Math.floor(at.getY()),
                (int) Math.floor(at.getZ())) == Block.LADDER.id;
    }

    private static void resetFallDistance(UUID playerId) {
        fallDistances.put(playerId, 0f);
    }

    /**
     * Shared by Damage and Move and keyed by player UUID. Both maps are cleared for a player on
     * quit.
     */
    private static final Map<UUID, Float> fallDistances = new HashMap<UUID, Float>();
    private static final Map<UUID, Double> lastY = new HashMap<UUID, Double>();

    /**
     * Replaces fall damage using the fall distance tracked by {@link Move}.
     */
    public static class Damage extends EntityListener {

        @Override
        public void onEntityDamage(EntityDamageEvent event) {
            if (event.getCause() != EntityDamageEvent.DamageCause.FALL) {
                return;
            }
            if (!(event.getEntity() instanceof org.bukkit.entity.Player)) {
                return;
            }

            org.bukkit.entity.Player player = (org.bukkit.entity.Player) event.getEntity();
            UUID id = player.getUniqueId();
            Float tracked = fallDistances.get(id);

            // Reset before the null check, so every fall damage event starts the next fall from
            // zero.
            resetFallDistance(id);

            // With no tracked distance, vanilla damage is left unchanged.
            if (tracked == null) {
                return;
            }

            int correctedDamage = (int) Math.ceil(tracked - SAFE_FALL_DISTANCE);
            if (correctedDamage <= 0) {
                event.setCancelled(true);
            } else {
                event.setDamage(correctedDamage);
            }
        }
    }

    public static class Move extends PlayerListener {

        @Override
        public void onPlayerMove(PlayerMoveEvent event) {
            org.bukkit.entity.Player player = event.getPlayer();
            UUID id = player.getUniqueId();

            double fromY = event.getFrom().getY();
            double toY = event.getTo().getY();
            double dropThisTick = fromY - toY;

            Double previousY = lastY.get(id);
            // Stored before the null check, so the first move after join only seeds lastY.
            lastY.put(id, toY);

            if (previousY == null) {
                return;
            }

            boolean resting = isRestingOnGround(player);

            // Checked before accumulating, so a tick that lands still resets rather than adding
            // its drop.
            if (resting || onLadder(player, event.getTo())
                    || touchedWaterThisTick(player, fromY, toY)) {
                // Resting on solid ground, touching water or climbing a ladder ends the fall.
                resetFallDistance(id);
                return;
            }

            if (dropThisTick > 0) {
                Float current = fallDistances.get(id);
                // Sums per-tick drops. For example, drops of 0.5 and 0.8 give 1.3.
                float accumulated = (current == null ? 0f : current) + (float) dropThisTick;
                fallDistances.put(id, accumulated);
            } else if (dropThisTick < 0) {
                resetFallDistance(id);
            }
        }

        @Override
        public void onPlayerQuit(PlayerQuitEvent event) {
            UUID id = event.getPlayer().getUniqueId();
            // Without this both maps would keep entries for players who left, and a rejoin would
            // reuse the old distance.
            fallDistances.remove(id);
            lastY.remove(id);
        }
    }
}
