// Stand-in for Bukkit's BlockIgniteEvent.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockIgniteEvent extends BlockEvent {
    public enum IgniteCause { LAVA, FLINT_AND_STEEL, SPREAD, LIGHTNING }

    private final IgniteCause cause;
    private final Player player;

    public BlockIgniteEvent(Block block, IgniteCause cause, Player player) {
        super(Type.BLOCK_IGNITE, block);
        this.cause = cause;
        this.player = player;
    }

    public IgniteCause getCause() { return cause; }

    public Player getPlayer() { return player; }
}
