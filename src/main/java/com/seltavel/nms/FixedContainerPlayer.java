/*
 * Overrides the player inventory container's close, click and shift-click handling. On close, any
 * stack inv.j() reports goes to the player's b method, and the four crafting-grid items move into
 * the inventory before the view is resent. After every click the view is resent on a later tick
 * while this container is still open. A shift-click on the result slot runs craftAll, which
 * repeats the recipe until its output no longer fully fits, changes, or a starting grid slot
 * empties. Other shift-clicks move stacks between ranges, trying a free armor slot first for
 * armor.
 */
package com.seltavel.nms;

import net.minecraft.server.ContainerPlayer;
import net.minecraft.server.CraftingManager;
import net.minecraft.server.EntityHuman;
import net.minecraft.server.EntityPlayer;
import net.minecraft.server.InventoryPlayer;
import net.minecraft.server.ItemArmor;
import net.minecraft.server.ItemStack;
import net.minecraft.server.Slot;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class FixedContainerPlayer extends ContainerPlayer {

    private final InventoryPlayer inventoryPlayer;

    public FixedContainerPlayer(InventoryPlayer inventoryPlayer, boolean isLocalWorld) {
        super(inventoryPlayer, isLocalWorld);
        this.inventoryPlayer = inventoryPlayer;
    }

    public void a(EntityHuman entityHuman) {
        InventoryPlayer inv = entityHuman.inventory;
        if (inv.j() != null) {
            entityHuman.b(inv.j());
            inv.b((ItemStack) null);
        }
        for (int i = 0; i < 4; i++) {
            ItemStack stack = craftInventory.getItem(i);
            if (stack != null) {
                // pickup may take part of the stack; only a remaining count goes to b, and the
                // grid slot is cleared either way.
                if (!inv.pickup(stack) && stack.count > 0) {
                    entityHuman.b(stack);
                }
                craftInventory.setItem(i, null);
            }
        }
        if (entityHuman instanceof EntityPlayer) {
            ((EntityPlayer) entityHuman).updateInventory(this);
        }
    }

    @Override
    public ItemStack a(int slotId, int button, boolean isShiftPressed, EntityHuman entityHuman) {
        // A shift-click on the result slot skips the parent and reaches craftAll through a(int);
        // every other click goes to the parent.
        final ItemStack itemStack = (isShiftPressed && slotId == 0)
                ? this.a(slotId)
                : super.a(slotId, button, isShiftPressed, entityHuman);
        if (entityHuman instanceof EntityPlayer) {
            final EntityPlayer player = (EntityPlayer) entityHuman;
            final Plugin plugin =
                Bukkit.getServer().getPluginManager().getPlugin("SeltaVel");
            if (plugin != null) {
                // The delayed task checks activeContainer, so a view that is closed or switched
                // before it runs is not resent.
                Bukkit.getScheduler().scheduleSyncDelayedTask(plugin,
                    new Runnable() {
                        public void run() {
                            if (player.activeContainer == FixedContainerPlayer.this) {
                                player.updateInventory(FixedContainerPlayer.this);
                            }
                        }
                    });
            } else {
                player.a(this, this.b());
            }
        }
        return itemStack;
    }

    // shift-click transfer; the result slot keeps crafting as long as the inventory takes the output.
    public ItemStack a(int slotID) {
        Slot slot = b(slotID);
        if (slot != null && slot.b()) {
            ItemStack stack = slot.getItem();
            ItemStack result = stack.cloneItemStack();

            // Slots: 0 result, 1–4 grid, 5–8 armor, 9–35 and 36–44 the inventory; the ranges given
            // to a(stack, from, to, flag) end exclusive.
            if (slotID == 0) {
                return craftAll(stack, result);
            } else if (slotID >= 1 && slotID < 5) {
                this.a(stack, 9, 45, true);
            } else if (slotID >= 9 && slotID < 36) {
                // If one piece was equipped, the rest of the stack stays put for this click.
                if (!equipArmor(stack)) {
                    this.a(stack, 36, 45, false);
                }
            } else if (slotID >= 36 && slotID < 45) {
                if (!equipArmor(stack)) {
                    this.a(stack, 9, 36, false);
                }
            } else {
                this.a(stack, 9, 45, false);
            }

            if (stack.count == 0) {
                slot.c((ItemStack) null);
            } else {
                slot.c();
            }
            // Null when nothing moved, else the copy taken before the move.
            if (stack.count == result.count) return null;
            slot.a(stack);
            return result;
        }
        return null;
    }

    private boolean equipArmor(ItemStack stack) {
        if (!(stack.getItem() instanceof ItemArmor)) return false;
        for (int armorSlotIndex = 5; armorSlotIndex < 9; ++armorSlotIndex) {
            Slot slot = b(armorSlotIndex);
            // The first empty armor slot that accepts the item gets a copy of count 1, and the
            // source count drops by one.
            if (slot != null && slot.getItem() == null && slot.isAllowed(stack)) {
                ItemStack equipped = stack.cloneItemStack();
                equipped.count = 1;
                slot.c(equipped);
                stack.count--;
                return true;
            }
        }
        return false;
    }

    /**
     * Crafts while the whole output fits into the inventory and the result keeps the same id and
     * data. It stops after a partly accepted craft, or when a grid slot that started filled runs
     * empty. For example, with a result of 4 and room for only 2, those 2 are counted, the
     * other 2 are dropped, the ingredients are used once, and the loop ends.
     */
    private ItemStack craftAll(ItemStack firstStack, ItemStack originalResult) {
        CraftingManager cm = CraftingManager.getInstance();
        int craftedId = firstStack.id;
        int craftedDamage = firstStack.getData();
        int totalCrafted = 0;
        // Records which grid slots were filled at the start, so anyOriginalSlotRanOut can tell
        // when one of them empties.
        boolean[] originalSlots = new boolean[craftInventory.getSize()];
        for (int i = 0; i < originalSlots.length; i++) {
            originalSlots[i] = craftInventory.getItem(i) != null;
        }

        int before, accepted;
        do {
            ItemStack crafted = cm.craft(craftInventory);
            // Each round re-matches the current grid; a missing result, or one with a different id
            // or data from the first, ends the loop.
            if (crafted == null
                    || crafted.id != craftedId
                    || crafted.getData() != craftedDamage) break;

            ItemStack toTransfer = crafted.cloneItemStack();
            before = toTransfer.count;
            this.a(toTransfer, 9, 45, true);
            accepted = before - toTransfer.count;
            // When nothing fits, the loop breaks before consuming, so the grid stays intact.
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
                // One item comes off every filled grid slot per craft.
                craftInventory.splitStack(i, 1);
                // When the item's i() is true, the slot is refilled with a new stack of the item
                // h() returns.
                if (ingredient.getItem().i()) {
                    craftInventory.setItem(i, new ItemStack(ingredient.getItem().h()));
                }
            }
        }
    }
}
