// Stand-in for the server's crafting grid; each change refreshes its container's result.
package net.minecraft.server;

public class InventoryCrafting implements IInventory {
    private final Container container;
    private final ItemStack[] items;

    public InventoryCrafting(Container container, int width, int height) {
        this.container = container;
        this.items = new ItemStack[width * height];
    }

    public ItemStack[] getContents() { return items; }

    @Override
    public void setItem(int i, ItemStack stack) {
        items[i] = stack;
        container.a(this);
    }

    @Override
    public ItemStack splitStack(int i, int amount) {
        ItemStack taken = IInventory.super.splitStack(i, amount);
        container.a(this);
        return taken;
    }
}
