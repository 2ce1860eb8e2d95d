// Stand-in for the server's one-slot crafting result.
package net.minecraft.server;

public class InventoryCraftResult implements IInventory {
    private final ItemStack[] items = new ItemStack[1];

    public ItemStack[] getContents() { return items; }
}
