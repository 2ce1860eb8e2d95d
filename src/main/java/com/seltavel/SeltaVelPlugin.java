/*
 * Enables the plugin by first running three static reflection patches that rewrite server item and
 * block values in place, then registering event listeners with the Bukkit plugin manager. It logs
 * one line on enable and one on disable. Each patch catches its own exceptions, so a failing patch
 * only logs a warning and listener registration still goes ahead. Several listener instances are
 * registered for more than one event type, so one object receives every event it is registered
 * for. ENTITY_DAMAGE has three listeners, at Normal, Monitor and Highest priority.
 */
package com.seltavel;

import com.seltavel.fixes.ArmorFix;
import com.seltavel.fixes.BlockHardnessFix;
import com.seltavel.fixes.ToolEfficiencyFix;
import com.seltavel.listeners.BoatBreakDropFix;
import com.seltavel.listeners.BoatDurabilityListener;
import com.seltavel.listeners.CraftingUiListener;
import com.seltavel.listeners.FallDamageFixListener;
import com.seltavel.listeners.FireSpreadThrottleListener;
import com.seltavel.listeners.MeleeReachAssistDamageTracker;
import com.seltavel.listeners.MeleeReachAssistListener;
import com.seltavel.listeners.MobLineOfSightListener;
import com.seltavel.listeners.PlayerInventoryFixListener;
import com.seltavel.listeners.StairsDropListener;

import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SeltaVelPlugin extends JavaPlugin {

    @Override
    public void onEnable() {
        // Patches (no listeners needed)
        ArmorFix.apply();
        // The three patches run before any listener is registered, and each rewrites shared server
        // objects directly without needing an event.
        ToolEfficiencyFix.apply();
        BlockHardnessFix.apply();

        // Every registration below passes this plugin as the owner, so Bukkit ties the listeners
        // to this plugin.
        PluginManager pm = getServer().getPluginManager();

        // Gameplay listeners (listener-based fixes)
        pm.registerEvent(Event.Type.BLOCK_BREAK, new StairsDropListener(), Event.Priority.Normal, this);
        // This is the first of three ENTITY_DAMAGE registrations; the other two are the
        // reach-assist tracker and the fall-damage handler further down.
        pm.registerEvent(Event.Type.ENTITY_DAMAGE, new MobLineOfSightListener(), Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.PLAYER_INTERACT, new CraftingUiListener(), Event.Priority.Normal, this);

        // Inventory fix needs 3 event types
        PlayerInventoryFixListener invFixListener = new PlayerInventoryFixListener();
        // One instance serves join, respawn and portal events, so any state it holds is shared
        // across all three.
        pm.registerEvent(Event.Type.PLAYER_JOIN,    invFixListener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.PLAYER_RESPAWN, invFixListener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.PLAYER_PORTAL,  invFixListener, Event.Priority.Normal, this);

        // Beta 1.7.3 boat durability: handles block collisions and vehicle destruction.
        BoatDurabilityListener boatDurabilityListener = new BoatDurabilityListener();
        // The same boat listener receives both block collisions and vehicle destruction, which
        // lets state from a collision be seen when the boat is destroyed.
        pm.registerEvent(Event.Type.VEHICLE_COLLISION_BLOCK, boatDurabilityListener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.VEHICLE_DESTROY, boatDurabilityListener, Event.Priority.Normal, this);

        // Beta 1.7.3 Boat: adjusts the items dropped when a boat breaks.
        pm.registerEvent(Event.Type.ITEM_SPAWN, new BoatBreakDropFix(), Event.Priority.Normal, this);

        // Beta 1.7.3 Fires: throttles fire spread and burning.
        FireSpreadThrottleListener fsListener = new FireSpreadThrottleListener();
        pm.registerEvent(Event.Type.BLOCK_IGNITE, fsListener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.BLOCK_BURN, fsListener, Event.Priority.Normal, this);

        // Beta 1.7.3 Melee Reach Assist: damage is tracked at Monitor priority, swings are handled on animation.
        pm.registerEvent(Event.Type.ENTITY_DAMAGE, new MeleeReachAssistDamageTracker(), Event.Priority.Monitor, this);
        // Only this listener is given the plugin itself; the others are built with no arguments.
        pm.registerEvent(Event.Type.PLAYER_ANIMATION, new MeleeReachAssistListener(this), Event.Priority.Normal, this);

        // Beta 1.7.3 Fall Damage: movement and quit tracking plus damage handling.
        FallDamageFixListener.Move fallDamageMoveListener = new FallDamageFixListener.Move();
        // Move and quit go to one Move instance at Monitor, which Bukkit calls after every other
        // priority for the same event.
        pm.registerEvent(Event.Type.PLAYER_MOVE, fallDamageMoveListener, Event.Priority.Monitor, this);
        pm.registerEvent(Event.Type.PLAYER_QUIT, fallDamageMoveListener, Event.Priority.Monitor, this);
        // For one ENTITY_DAMAGE event, Bukkit calls MobLineOfSightListener (Normal) first, then
        // this Damage listener (Highest), then MeleeReachAssistDamageTracker (Monitor) last.
        pm.registerEvent(Event.Type.ENTITY_DAMAGE, new FallDamageFixListener.Damage(), Event.Priority.Highest, this);

        // The message is written through the logger named "Minecraft" rather than the plugin's own
        // getLogger().
        Logger.getLogger("Minecraft").info("[SeltaVel 1.0] Enabled - Beta 1.7.3 gameplay fixes loaded");
    }

    @Override
    public void onDisable() {
        Logger.getLogger("Minecraft").info("[SeltaVel] Disabled.");
    }
}
