package com.seltavel.listeners;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.minecraft.server.AxisAlignedBB;
import net.minecraft.server.EntityPlayer;
import net.minecraft.server.MovingObjectPosition;
import net.minecraft.server.Vec3D;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.entity.CraftEntity;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

/**
 * Melee reach assist: when a player swings and no attack from that swing was
 * recorded by {@link MeleeReachAssistDamageTracker}, a ray of up to
 * {@link #REACH} blocks is cast from the player's eyes (shortened by the first
 * non-transparent block in the way) and the closest living entity whose
 * slightly enlarged hitbox it intersects is attacked.
 */
public class MeleeReachAssistListener extends PlayerListener {

    private static final double REACH = 3.5;
    private static final double REACH_SQUARED = REACH * REACH;

    /** Extra leniency (blocks) when testing whether the crosshair ray intersects an entity. */
    private static final double HITBOX_MARGIN = 0.1;

    /**
     * If the player landed an attack within this window, the swing is
     * considered handled and no assist hit is made.
     */
    private static final long RECENT_ATTACK_WINDOW_NANOS = TimeUnit.MILLISECONDS.toNanos(150);

    private final Plugin plugin;

    public MeleeReachAssistListener(Plugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onPlayerAnimation(PlayerAnimationEvent event) {
        // A cancelled swing gets no assist.
        if (event.isCancelled()) {
            return;
        }

        Player player = event.getPlayer();
        // Defer to the next tick so a regular hit from this swing is recorded first.
        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
            public void run() {
                tryAssistHit(player);
            }
        }, 1L);
    }

    private void tryAssistHit(Player player) {
        // The player may have quit or died during the one-tick delay.
        if (!player.isOnline() || player.isDead()) {
            return;
        }
        if (RecentAttackTracker.attackedRecently(player.getName(), RECENT_ATTACK_WINDOW_NANOS)) {
            // This swing already hit something.
            return;
        }

        Location eye = player.getEyeLocation();
        Vector direction = eye.getDirection();

        // Don't assist hits through walls: stop the ray at the first non-transparent block.
        double effectiveRange = REACH;
        // The block search covers ceil(3.5) = 4 blocks.
        Block obstruction = player.getTargetBlock(TransparentBlocks.IDS,
                (int) Math.ceil(REACH));
        if (obstruction != null) {
            // Measured to the block's center. For example, a center 2.5 blocks away shortens the
            // ray from 3.5 to 2.5.
            double distanceToObstruction = eye.distance(obstruction.getLocation().add(0.5, 0.5, 0.5));
            if (distanceToObstruction < effectiveRange) {
                effectiveRange = distanceToObstruction;
            }
        }

        Vec3D start = Vec3D.a(eye.getX(), eye.getY(), eye.getZ());
        Vec3D end = Vec3D.a(
                eye.getX() + direction.getX() * effectiveRange,
                eye.getY() + direction.getY() * effectiveRange,
                eye.getZ() + direction.getZ() * effectiveRange);

        LivingEntity bestTarget = null;
        double bestDistanceSquared = Double.MAX_VALUE;

        // Returns entities in a box 3.5 blocks each way around the player. The ray test below
        // decides the actual hit.
        List<Entity> nearby = player.getNearbyEntities(REACH, REACH, REACH);
        for (Entity candidate : nearby) {
            if (!(candidate instanceof LivingEntity)) {
                continue;
            }
            if (candidate.isDead() || candidate.equals(player)) {
                continue;
            }
            // 49.0 is 7 blocks squared, measured between the two feet locations.
            if (candidate.getLocation().distanceSquared(player.getLocation()) > 49.0) {
                continue;
            }

            net.minecraft.server.Entity nmsEntity = ((CraftEntity) candidate).getHandle();
            AxisAlignedBB box = nmsEntity.boundingBox;
            // Grows the box by HITBOX_MARGIN on all six sides. A 0.6-wide box becomes 0.8 wide.
            AxisAlignedBB expanded = AxisAlignedBB.a(
                    box.a - HITBOX_MARGIN, box.b - HITBOX_MARGIN, box.c - HITBOX_MARGIN,
                    box.d + HITBOX_MARGIN, box.e + HITBOX_MARGIN, box.f + HITBOX_MARGIN);

            MovingObjectPosition hit = expanded.a(start, end);
            // The ray misses this entity.
            if (hit == null || hit.f == null) {
                continue;
            }

            // Squared distance from the eye to the entry point. The nearest hit wins, so an entity
            // behind another is not chosen.
            double distanceSquared = start.d(hit.f.a, hit.f.b, hit.f.c);
            if (distanceSquared < bestDistanceSquared) {
                bestDistanceSquared = distanceSquared;
                bestTarget = (LivingEntity) candidate;
            }
        }

        if (bestTarget == null) {
            return;
        }

        EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
        net.minecraft.server.Entity nmsTarget = ((CraftEntity) bestTarget).getHandle();
        entityPlayer.d(nmsTarget);
    }
}
