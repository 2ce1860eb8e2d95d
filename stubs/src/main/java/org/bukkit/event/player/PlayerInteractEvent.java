// Stand-in for Bukkit's PlayerInteractEvent.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends PlayerEvent {
    private final Action action;
    private final Block clickedBlock;
    private Result useInteractedBlock = Result.DEFAULT;

    /**
     * Unlike Bukkit, takes no held item or clicked block face.
     */
    public PlayerInteractEvent(Player player, Action action, Block clickedBlock) {
        super(Type.PLAYER_INTERACT, player);
        this.action = action;
        this.clickedBlock = clickedBlock;
    }

    public Action getAction() { return action; }

    public Block getClickedBlock() { return clickedBlock; }

    public Result useInteractedBlock() { return useInteractedBlock; }

    public void setUseInteractedBlock(Result useInteractedBlock) { this.useInteractedBlock = useInteractedBlock; }
}
