package com.seltavel.listeners;

import com.seltavel.nms.FixedContainerFurnace;
import com.seltavel.nms.FixedContainerWorkbench;

import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.minecraft.server.EntityPlayer;
import net.minecraft.server.ICrafting;
import net.minecraft.server.Packet100OpenWindow;
import net.minecraft.server.TileEntityFurnace;
import net.minecraft.server.World;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerListener;

/**
 * Replaces the vanilla crafting table and furnace windows with fixed versions
 * ({@link FixedContainerWorkbench}, {@link FixedContainerFurnace}): on a
 * right click on such a block the vanilla interaction is denied and the fixed
 * window is opened instead.
 *
 * The window id counter is accessed through reflection on {@code EntityPlayer.bO}.
 * If that field cannot be found, a warning is logged and the listener does
 * nothing, so the vanilla GUIs stay in use.
 */
public class CraftingUiListener extends PlayerListener {

    private static final Logger LOGGER = Logger.getLogger("Minecraft");

    /** {@code EntityPlayer} field holding the current window id. */
    private final Field windowIdField;

    public CraftingUiListener() {
        Field field;
        try {
            // If this lookup fails, windowIdField stays null and every interaction is left to
            // vanilla.
            field = EntityPlayer.class.getDeclaredField("bO");
            field.setAccessible(true);
        } catch (Exception e) {
            field = null;
            LOGGER.log(Level.WARNING, "[SeltaVel] Could not hook the crafting/furnace GUI - " +
                    "server internals differ from what this plugin expects. Vanilla GUIs will be used.", e);
        }
        windowIdField = field;
    }

    @Override
    public void onPlayerInteract(PlayerInteractEvent event) {
        // A null field means the hook failed in the constructor.
        if (windowIdField == null) {
            return;
        }
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }

        Block block = event.getClickedBlock();
        if (block == null) {
            return;
        }

        Material type = block.getType();
        if (type != Material.WORKBENCH && type != Material.FURNACE
                && type != Material.BURNING_FURNACE) {
            return;
        }

        // Another listener already denied this block, so no window is opened for it.
        if (event.useInteractedBlock() == Event.Result.DENY) {
            return;
        }

        Player bukkitPlayer = event.getPlayer();
        // Denied before opening the fixed window so the vanilla window does not open as well. The
        // catch below sets it back to ALLOW.
        event.setUseInteractedBlock(Event.Result.DENY);

        try {
            EntityPlayer player = ((CraftPlayer) bukkitPlayer).getHandle();
            CraftWorld craftWorld = (CraftWorld) block.getWorld();
            World world = craftWorld.getHandle();
            int x = block.getX();
            int y = block.getY();
            int z = block.getZ();

            // Ids cycle from 1 to 100 and are never 0. For example, 42 becomes 43 and 100 wraps to
            // 1.
            int nextId = (windowIdField.getInt(player) % 100) + 1;
            // Written back so the player's next window continues the sequence.
            windowIdField.setInt(player, nextId);

            if (type == Material.WORKBENCH) {
                // Window type 1 (workbench) with 9 grid slots.
                player.netServerHandler.sendPacket(new Packet100OpenWindow(nextId, 1, "Crafting", 9));

                FixedContainerWorkbench container = new FixedContainerWorkbench(player.inventory, world, x, y, z);
                // Must equal the id sent in the open-window packet.
                container.windowId = nextId;
                player.activeContainer = container;
                container.a((ICrafting) player);
            } else {
                // Both FURNACE and BURNING_FURNACE reach this branch.
                Object tileEntity = craftWorld.getTileEntityAt(x, y, z);
                if (!(tileEntity instanceof TileEntityFurnace)) {
                    // No furnace tile entity here - let the vanilla interaction handle it.
                    event.setUseInteractedBlock(Event.Result.ALLOW);
                    return;
                }

                TileEntityFurnace furnace = (TileEntityFurnace) tileEntity;
                player.netServerHandler.sendPacket(new Packet100OpenWindow(nextId, 2,
                        furnace.getName(), furnace.getSize()));

                FixedContainerFurnace container = new FixedContainerFurnace(player.inventory, furnace);
                container.windowId = nextId;
                player.activeContainer = container;
                container.a((ICrafting) player);
            }
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "[SeltaVel] Failed to open the fixed crafting/furnace GUI; " +
                    "falling back to vanilla.", e);
            // Hands the interaction denied above back to vanilla.
            event.setUseInteractedBlock(Event.Result.ALLOW);
        }
    }
}
