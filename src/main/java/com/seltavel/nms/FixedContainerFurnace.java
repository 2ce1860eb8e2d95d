/*
 * Overrides the furnace container's click handling. After every click by a server player the
 * inventory view is resent. Shift-clicks move stacks between slot ranges: inventory items go first
 * to the input slot when a smelting recipe exists, then to the fuel slot when the furnace's
 * private fuelTime method, called by reflection, returns more than 0.
 */
package com.seltavel.nms;

import java.lang.reflect.Method;

import net.minecraft.server.ContainerFurnace;
import net.minecraft.server.EntityHuman;
import net.minecraft.server.EntityPlayer;
import net.minecraft.server.FurnaceRecipes;
import net.minecraft.server.InventoryPlayer;
import net.minecraft.server.ItemStack;
import net.minecraft.server.Slot;
import net.minecraft.server.TileEntityFurnace;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class FixedContainerFurnace extends ContainerFurnace {

    private final TileEntityFurnace furnace;
    private Method fuelTimeMethod;

    public FixedContainerFurnace(InventoryPlayer inventoryPlayer, TileEntityFurnace tileEntityFurnace) {
        super(inventoryPlayer, tileEntityFurnace);
        this.furnace = tileEntityFurnace;

        try {
            // Looked up once per container; on any failure the field stays null and isFuel then
            // answers false.
            fuelTimeMethod = TileEntityFurnace.class.getDeclaredMethod("fuelTime", ItemStack.class);
            fuelTimeMethod.setAccessible(true);
        } catch (Exception e) {
            fuelTimeMethod = null;
        }
    }

    @Override
    public ItemStack a(int slotId, int button, boolean isShiftPressed, EntityHuman entityHuman) {
        final ItemStack returnStack = super.a(slotId, button, isShiftPressed, entityHuman);
        if (entityHuman instanceof EntityPlayer) {
            final EntityPlayer player = (EntityPlayer) entityHuman;
            final Plugin plugin =
                Bukkit.getServer().getPluginManager().getPlugin("SeltaVel");
            if (plugin != null) {
                // The delayed task runs later on the main thread, and it resends only if this
                // container is still the player's open one.
                Bukkit.getScheduler().scheduleSyncDelayedTask(plugin,
                    new Runnable() {
                        public void run() {
                            if (player.activeContainer == FixedContainerFurnace.this) {
                                player.updateInventory(FixedContainerFurnace.this);
                            }
                        }
                    });
            } else {
                // Without the plugin nothing can be scheduled, so player.a runs at once.
                player.a(this, this.b());
            }
        }
        return returnStack;
    }

    public ItemStack a(int slotID) {
        Slot slot = b(slotID);
        if (slot != null && slot.b()) {
            ItemStack stack = slot.getItem();
            ItemStack result = stack.cloneItemStack();

            // Ranges end exclusive: slot 2 goes to 3–38, slots 3–29 and 30–38 try the furnace and
            // then each other, and any other slot goes to 3–38.
            if (slotID == 2) {
                this.a(stack, 3, 39, true);
            } else if (slotID >= 3 && slotID < 30) {
                transferIntoFurnace(stack);
                if (stack.count > 0) {
                    this.a(stack, 30, 39, false);
                }
            } else if (slotID >= 30 && slotID < 39) {
                transferIntoFurnace(stack);
                if (stack.count > 0) {
                    this.a(stack, 3, 30, false);
                }
            } else {
                this.a(stack, 3, 39, false);
            }

            if (stack.count == 0) {
                slot.c((ItemStack) null);
            } else {
                slot.c();
            }
            // Null when nothing moved; otherwise the copy taken before the move, e.g. 64 coal with
            // 40 moved returns 64.
            if (stack.count == result.count) return null;
            slot.a(stack);
            return result;
        }
        return null;
    }

    /** Moves the stack into the smelting slot if it can be smelted, then into the fuel slot if it is fuel. */
    private void transferIntoFurnace(ItemStack stack) {
        if (FurnaceRecipes.getInstance().a(stack.id) != null) {
            this.a(stack, 0, 1, false);
        }
        // Only what slot 0 did not take is offered as fuel.
        if (stack.count > 0 && isFuel(stack)) {
            this.a(stack, 1, 2, false);
        }
    }

    private boolean isFuel(ItemStack stack) {
        if (fuelTimeMethod == null) return false;
        try {
            Object result = fuelTimeMethod.invoke(furnace, stack);
            // A result of 0, a non-Integer result or any invocation error means not fuel.
            return result instanceof Integer && ((Integer) result).intValue() > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
