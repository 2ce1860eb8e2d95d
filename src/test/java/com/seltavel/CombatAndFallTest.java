/*
 * Checks three plugin behaviours through events and packets: attacks blocked by a wall, a swing
 * that hit nothing turned into a hit on the mob the player faces, and fall damage recomputed from
 * heights the plugin tracks. The helpers keep the order the server uses. moveTo fires
 * PlayerMoveEvent while the player still stands at the old spot and only then moves them, swing
 * hands an arm-animation packet to the player's server handler and then runs one tick, and
 * fallDamage returns the event so its cancel flag and damage can be read. Each player joins a
 * world of its own, so blocks placed in one test do not reach another.
 */
package com.seltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.minecraft.server.Block;
import net.minecraft.server.EntityZombie;
import net.minecraft.server.Packet18ArmAnimation;
import net.minecraft.server.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerMoveEvent;
import org.junit.Test;

public class CombatAndFallTest {

    /**
     * Fires a 2-damage melee event from the zombie to the player and reports whether any listener
     * cancelled it.
     */
    private static boolean zombieHitIsCancelled(EntityZombie attacker, CraftPlayer target) {
        EntityDamageEvent event = new EntityDamageByEntityEvent(attacker.getBukkitEntity(), target,
                DamageCause.ENTITY_ATTACK, 2);
        Fixture.call(event);
        return event.isCancelled();
    }

    private static void swing(CraftPlayer player) throws InterruptedException {
        // The packet goes straight into the player's net handler, as if the client had sent it.
        player.getHandle().netServerHandler.a(new Packet18ArmAnimation(1));
        Fixture.ticks(1);
    }

    @Test
    public void noHitsThroughWalls() {
        CraftPlayer target = Fixture.join("walled", 0.5, 64, 3.5);
        World world = target.getHandle().world;
        EntityZombie attacker = Fixture.spawn(new EntityZombie(world), 0.5, 64, 0.5);
        assertFalse(zombieHitIsCancelled(attacker, target));

        // Stone at head height at z 1 lies between the zombie at z 0.5 and the target at z 3.5.
        world.setTypeId(0, 65, 1, Block.STONE.id);
        assertTrue(zombieHitIsCancelled(attacker, target));
    }

    @Test
    public void wallRules() {
        CraftPlayer target = Fixture.join("beside", 0.5, 64, 3.5);
        World world = target.getHandle().world;
        EntityZombie attacker = Fixture.spawn(new EntityZombie(world), 0.5, 64, 0.5);
        // The target stands right against this block.
        world.setTypeId(0, 65, 3, Block.STONE.id);
        // The block touches the target, yet the hit still passes, so the wall rule must not catch
        // blocks right beside the target.
        assertFalse(zombieHitIsCancelled(attacker, target));

        world.setTypeId(0, 65, 1, Block.STONE.id);
        target.getHandle().setPositionRotation(0.5, 64, 5.0, 0.0F, 0.0F);
        // With the target moved to z 5.0, the stone at z 1 stays between them, yet the hit is
        // expected to pass.
        assertFalse(zombieHitIsCancelled(attacker, target));
    }

    @Test
    public void swingThatHitNothingHitsWhatThePlayerLooksAt() throws Exception {
        CraftPlayer player = Fixture.join("swinger", 0.5, 64, 0.5);
        EntityZombie zombie = Fixture.spawn(new EntityZombie(player.getHandle().world), 0.5, 64, 3.0);

        swing(player);

        // The zombie stands 2.5 blocks ahead along +z, which the player faces, and a lone swing
        // takes it from 20 to 19 health.
        assertEquals(19, zombie.health);
    }

    @Test
    public void reachAssistRules() throws Exception {
        CraftPlayer hitter = Fixture.join("hitter", 0.5, 64, 0.5);
        EntityZombie zombie = Fixture.spawn(new EntityZombie(hitter.getHandle().world), 0.5, 64, 3.0);
        // The event is only fired, never applied, so health stays 20 unless the swing itself adds
        // a hit. The expected 20 means a swing just after a real hit adds nothing.
        Fixture.call(new EntityDamageByEntityEvent(hitter, zombie.getBukkitEntity(), DamageCause.ENTITY_ATTACK, 1));
        swing(hitter);
        assertEquals(20, zombie.health);

        CraftPlayer aimer = Fixture.join("aimer", 0.5, 64, 0.5);
        EntityZombie near = Fixture.spawn(new EntityZombie(aimer.getHandle().world), 0.5, 64, 2.0);
        EntityZombie far = Fixture.spawn(new EntityZombie(aimer.getHandle().world), 0.5, 64, 3.0);
        swing(aimer);
        // Only the nearer zombie in line, 1.5 blocks ahead, takes the hit, while the one behind it
        // keeps 20.
        assertEquals(19, near.health);
        assertEquals(20, far.health);
    }

    private static void moveTo(CraftPlayer player, double y) {
        // The server fires the move while the player still stands at from, then moves them.
        Location from = player.getLocation();
        Fixture.call(new PlayerMoveEvent(player, from, player.getLocation().add(0, y - from.getY(), 0)));
        player.getHandle().setPositionRotation(0.5, y, 0.5, 0.0F, 0.0F);
    }

    private static EntityDamageEvent fallDamage(CraftPlayer player, int damage) {
        EntityDamageEvent event = new EntityDamageEvent(player, DamageCause.FALL, damage);
        Fixture.call(event);
        return event;
    }

    @Test
    public void fallDamageFollowsTheTrackedFall() {
        CraftPlayer player = Fixture.join("faller", 0.5, 70, 0.5);
        player.getHandle().world.setTypeId(0, 63, 0, Block.STONE.id);
        moveTo(player, 70);
        moveTo(player, 68);
        moveTo(player, 65);
        // The tracked fall runs from 70 down to 64, just above the stone at y 63, a drop of six
        // blocks.
        moveTo(player, 64);

        EntityDamageEvent landing = fallDamage(player, 10);
        assertFalse(landing.isCancelled());
        // The reported 10 is replaced by 3, worked out from the six tracked blocks.
        assertEquals(3, landing.getDamage());

        Fixture.SERVER.quit(player);
        // Once the player has quit, the reported 7 passes unchanged.
        assertEquals(7, fallDamage(player, 7).getDamage());
    }

    @Test
    public void fallRules() {
        CraftPlayer player = Fixture.join("jumper", 0.5, 70, 0.5);
        moveTo(player, 70);
        moveTo(player, 67);
        // A three-block drop is cancelled outright.
        assertTrue(fallDamage(player, 5).isCancelled());
        moveTo(player, 63.99);
        // The expected 1 rests on the fall counting from 67, where the last fall event was
        // answered, so 3.01 blocks give 1.
        assertEquals(1, fallDamage(player, 5).getDamage());

        moveTo(player, 58);
        moveTo(player, 59);
        // Rising to 59 after the drop to 58 is expected to leave no fall to charge.
        assertTrue(fallDamage(player, 5).isCancelled());

        player.getHandle().world.setTypeId(0, 50, 0, Block.STATIONARY_WATER.id);
        moveTo(player, 52);
        // Water at y 50, below the landing at 52, cancels the fall from 59.
        assertTrue(fallDamage(player, 5).isCancelled());

        // Climbing down a ladder is no fall: only the drop after stepping off it counts.
        CraftPlayer climber = Fixture.join("climber", 0.5, 75, 0.5);
        for (int y = 66; y <= 75; y++) {
            climber.getHandle().world.setTypeId(0, y, 0, Block.LADDER.id);
        }
        moveTo(climber, 75);
        moveTo(climber, 71);
        moveTo(climber, 67);
        moveTo(climber, 62);
        // The ladder reaches down to y 66, so only the five blocks from 67 to 62 count, and they
        // give 2.
        assertEquals(2, fallDamage(climber, 5).getDamage());
    }
}
