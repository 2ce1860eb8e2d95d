/*
 * Randomly cancels part of the fire activity: ignitions caused by spreading fire and block burns
 * each get their own draw from one shared Random, and are cancelled when that draw falls below the
 * matching chance.
 */
package com.seltavel.listeners;

import java.util.Random;

import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockListener;

/**
 * Slows fire down by randomly cancelling part of the fire spread and of the
 * burning of flammable blocks.
 */
public class FireSpreadThrottleListener extends BlockListener {

    private static final double SPREAD_CANCEL_CHANCE = 0.65D;
    private static final double BURN_CANCEL_CHANCE = 0.50D;

    private final Random random = new Random();

    @Override
    public void onBlockIgnite(BlockIgniteEvent event) {
        if (event.getCause() != BlockIgniteEvent.IgniteCause.SPREAD) {
            return;
        }
        // nextDouble is in [0,1), so a 0.65 chance cancels roughly 65 of every 100 spread
        // ignitions; ignitions with any other cause return above and always go through.
        if (random.nextDouble() < SPREAD_CANCEL_CHANCE) {
            event.setCancelled(true);
        }
    }

    @Override
    public void onBlockBurn(BlockBurnEvent event) {
        // There is no cause filter here, so about half of all burn events are cancelled.
        if (random.nextDouble() < BURN_CANCEL_CHANCE) {
            event.setCancelled(true);
        }
    }
}
