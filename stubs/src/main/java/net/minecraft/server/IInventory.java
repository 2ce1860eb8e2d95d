// Stand-in for the server's inventory interface, backed by an array of stacks.
package net.minecraft.server;

public interface IInventory {
    ItemStack[] getContents();

    default int getSize() { return getContents().length; }

    default ItemStack getItem(int i) { return getContents()[i]; }

    default void setItem(int i, ItemStack stack) { getContents()[i] = stack; }

    // Takes up to amount from slot i; the slot empties when none are left.
    default ItemStack splitStack(int i, int amount) {
        ItemStack stack = getItem(i);
        if (stack == null) return null;
        ItemStack taken = stack.cloneItemStack();
        taken.count = Math.min(amount, stack.count);
        stack.count -= taken.count;
        if (stack.count == 0) setItem(i, null);
        return taken;
    }
}
