// Stand-in for the server's window slot: one index of an inventory.
package net.minecraft.server;

public class Slot {
    private final IInventory inventory;
    private final int index;

    public Slot(IInventory inventory, int index) {
        this.inventory = inventory;
        this.index = index;
    }

    public ItemStack getItem() { return inventory.getItem(index); }

    public boolean b() { return getItem() != null; }

    public void c(ItemStack stack) { inventory.setItem(index, stack); }

    // Called after the stack in the slot changed in place.
    public void c() {}

    // Called when a stack is taken out of the slot.
    public void a(ItemStack stack) {}

    public boolean isAllowed(ItemStack stack) { return true; }
}
