// Stand-in for the server's window: its slots, its listeners, clicks and moving stacks between slots.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

public abstract class Container {
    public int windowId;
    private final List<Slot> slots = new ArrayList<Slot>();
    private final List<ICrafting> listeners = new ArrayList<ICrafting>();

    protected void addSlot(Slot slot) { slots.add(slot); }

    // The main inventory's slots, then the hotbar's.
    protected void addPlayerSlots(InventoryPlayer inventory) {
        for (int i = 9; i < 36; i++) {
            addSlot(new Slot(inventory, i));
        }
        for (int i = 0; i < 9; i++) {
            addSlot(new Slot(inventory, i));
        }
    }

    public void a(ICrafting listener) {
        listeners.add(listener);
        listener.a(this, b());
    }

    public List<ItemStack> b() {
        List<ItemStack> items = new ArrayList<ItemStack>();
        for (Slot slot : slots) {
            items.add(slot.getItem());
        }
        return items;
    }

    public Slot b(int i) { return slots.get(i); }

    // Shift-click transfer; each window has its own.
    public ItemStack a(int slotId) { return null; }

    // A click swaps the carried stack with the slot's; a shift-click transfers.
    public ItemStack a(int slotId, int button, boolean shift, EntityHuman human) {
        if (shift) return a(slotId);
        Slot slot = b(slotId);
        ItemStack carried = human.inventory.j(), taken = slot.getItem();
        if (carried != null && !slot.isAllowed(carried)) return null;
        slot.c(carried);
        human.inventory.b(taken);
        if (taken != null) slot.a(taken);
        return taken;
    }

    // Merges the stack into slots [from, to): first onto stacks of the same item, then into the first empty slot.
    protected void a(ItemStack stack, int from, int to, boolean reverse) {
        for (int n = 0; n < to - from; n++) {
            ItemStack here = b(reverse ? to - 1 - n : from + n).getItem();
            if (here != null) stack.moveOnto(here);
        }
        for (int n = 0; n < to - from && stack.count > 0; n++) {
            Slot slot = b(reverse ? to - 1 - n : from + n);
            if (slot.getItem() == null) {
                slot.c(stack.cloneItemStack());
                stack.count = 0;
            }
        }
    }

    // Refreshes a crafting result after its grid changed.
    public void a(IInventory inventory) {}

    // The window closes.
    public void a(EntityHuman human) {}
}
