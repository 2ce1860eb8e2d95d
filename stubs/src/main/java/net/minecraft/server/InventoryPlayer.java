// Stand-in for the player's inventory: 0-8 hotbar, 9-35 main, 36-39 armour (boots first), and the carried stack.
package net.minecraft.server;

public class InventoryPlayer implements IInventory {
    private final ItemStack[] items = new ItemStack[40];
    private ItemStack carried;
    public int itemInHandIndex;
    // The player who owns the inventory.
    public final EntityHuman d;

    public InventoryPlayer(EntityHuman d) { this.d = d; }

    public ItemStack[] getContents() { return items; }

    public ItemStack j() { return carried; }

    public void b(ItemStack stack) { carried = stack; }

    // Adds what fits to slots 0-35, lowering the stack's count; true when all of it fit.
    public boolean pickup(ItemStack stack) {
        for (int i = 0; i < 36; i++) {
            if (items[i] != null) stack.moveOnto(items[i]);
        }
        for (int i = 0; i < 36 && stack.count > 0; i++) {
            if (items[i] == null) {
                items[i] = stack.cloneItemStack();
                stack.count = 0;
            }
        }
        return stack.count == 0;
    }
}
