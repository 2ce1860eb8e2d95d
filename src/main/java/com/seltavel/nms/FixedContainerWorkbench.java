/*
 * Overrides the crafting table container's close, click and shift-click handling in the same way
 * as the player container, but over a nine-slot grid. On close, any inv.j() stack goes to the
 * player's b method, the grid items move into the inventory, and the player's default container is
 * resent. Shift-clicking the result crafts repeatedly through craftAll. Shift-clicking an
 * inventory stack tries the grid first, then the other inventory part.
 */
package com.seltavel.nms;

import net.minecraft.server.ContainerWorkbench;
import net.minecraft.server.CraftingManager;
import net.minecraft.server.EntityHuman;
import net.minecraft.server.EntityPlayer;
import net.minecraft.server.InventoryPlayer;
import net.minecraft.server.ItemStack;
import net.minecraft.server.Slot;
import net.minecraft.server.World;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class FixedContainerWorkbench extends ContainerWorkbench {

    private final InventoryPlayer inventoryPlayer;

    public FixedContainerWorkbench(InventoryPlayer inventoryPlayer, World world, int x, int y, int z) {
        super(inventoryPlayer, world, x, y, z);
        this.inventoryPlayer = inventoryPlayer;
    }

    public void a(EntityHuman entityHuman) {
        InventoryPlayer inv = entityHuman.inventory;
        if (inv.j() != null) {
            entityHuman.b(inv.j());
            inv.b((ItemStack) null);
        }
        for (int i = 0; i < 9; i++) {
            ItemStack stack = craftInventory.getItem(i);
            if (stack != null) {
                // A stack that pickup only partly took sends its remainder to b; the grid slot is
                // emptied in any case.
                if (!inv.pickup(stack) && stack.count > 0) {
                    entityHuman.b(stack);
                }
                craftInventory.setItem(i, null);
            }
        }
        if (entityHuman instanceof EntityPlayer) {
            ((EntityPlayer) entityHuman).updateInventory(entityHuman.defaultContainer);
        }
    }

    @Override
    public ItemStack a(int slotId, int button, boolean isShiftPressed, EntityHuman entityHuman) {
        // A shift-click on the result bypasses the parent, so craftAll decides the whole transfer.
        final ItemStack returnStack = (isShiftPressed && slotId == 0)
                ? this.a(slotId)
                : super.a(slotId, button, isShiftPressed, entityHuman);
        if (entityHuman instanceof EntityPlayer) {
            final EntityPlayer player = (EntityPlayer) entityHuman;
            final Plugin plugin =
                Bukkit.getServer().getPluginManager().getPlugin("SeltaVel");
            if (plugin != null) {
                Bukkit.getScheduler().scheduleSyncDelayedTask(plugin,
                    new Runnable() {
                        public void run() {
                            // Resends later only while this table is still the player's open
                            // container.
                            if (player.activeContainer == FixedContainerWorkbench.this) {
                                player.updateInventory(FixedContainerWorkbench.this);
                            }
                        }
                    });
            } else {
                // With no plugin there is no scheduler, so player.a resends immediately.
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

            // Slots: 0 result, 1–9 grid, 10–36 and 37–45 the inventory; ranges end exclusive.
            if (slotID == 0) {
                return craftAll(stack, result);
            } else if (slotID >= 1 && slotID < 10) {
                this.a(stack, 10, 46, false);
            } else if (slotID >= 10 && slotID < 37) {
                transferPreferringGrid(stack, 37, 46);
            } else if (slotID >= 37 && slotID < 46) {
                transferPreferringGrid(stack, 10, 37);
            } else {
                this.a(stack, 10, 46, false);
            }

            if (stack.count == 0) {
                slot.c((ItemStack) null);
            } else {
                slot.c();
            }
            // Null when nothing moved, else the copy taken before the move, e.g. 32 planks with 20
            // moved returns 32.
            if (stack.count == result.count) return null;
            slot.a(stack);
            return result;
        }
        return null;
    }

    private void transferPreferringGrid(ItemStack stack, int fallbackStart, int fallbackEnd) {
        // The grid range 1–9 gets the stack first, and only what it leaves moves to the fallback
        // range.
        this.a(stack, 1, 10, false);
        if (stack.count > 0) {
            this.a(stack, fallbackStart, fallbackEnd, false);
        }
    }

    /**
     * Same rules as the player container: stop on a changed result, a partly accepted craft, or an
     * emptied starting slot. The returned count is the total moved, such as 3 crafts of 4 giving
     * 12. What a partly accepted craft could not place is dropped.
     */
    private ItemStack craftAll(ItemStack firstStack, ItemStack originalResult) {
        CraftingManager cm = CraftingManager.getInstance();
        int craftedId = firstStack.id;
        int craftedDamage = firstStack.getData();
        int totalCrafted = 0;
        // Snapshot of the filled grid slots; if one of them later empties, the loop stops.
        boolean[] originalSlots = new boolean[craftInventory.getSize()];
        for (int i = 0; i < originalSlots.length; i++) {
            originalSlots[i] = craftInventory.getItem(i) != null;
        }

        int before, accepted;
        do {
            ItemStack crafted = cm.craft(craftInventory);
            // Stops when the grid no longer yields the same id and data as the first result.
            if (crafted == null
                    || crafted.id != craftedId
                    || crafted.getData() != craftedDamage) break;

            ItemStack toTransfer = crafted.cloneItemStack();
            before = toTransfer.count;
            this.a(toTransfer, 10, 46, true);
            accepted = before - toTransfer.count;
            // With no room at all, the grid is left untouched and the loop stops.
            if (accepted <= 0) break;
            // What did not fit is dropped at the player, as on close, so no crafted item is lost.
            if (toTransfer.count > 0) inventoryPlayer.d.b(toTransfer);

            consumeGridIngredients();
            totalCrafted += accepted;
        } while (accepted >= before && !anyOriginalSlotRanOut(originalSlots));

        a(craftInventory);
        if (totalCrafted == 0) return null;
        ItemStack accumulated = originalResult.cloneItemStack();
        accumulated.count = totalCrafted;
        return accumulated;
    }

    private boolean anyOriginalSlotRanOut(boolean[] originalSlots) {
        for (int i = 0; i < originalSlots.length; i++) {
            if (originalSlots[i] && craftInventory.getItem(i) == null) return true;
        }
        return false;
    }

    private void consumeGridIngredients() {
        for (int i = 0; i < craftInventory.getSize(); i++) {
            ItemStack ingredient = craftInventory.getItem(i);
            if (ingredient != null) {
                // Every filled slot loses one item per craft.
                craftInventory.splitStack(i, 1);
                // If the item's i() is true, the slot gets a fresh stack of the item h() returns.
                if (ingredient.getItem().i()) {
                    craftInventory.setItem(i, new ItemStack(ingredient.getItem().h()));
                }
            }
        }
    }
}
