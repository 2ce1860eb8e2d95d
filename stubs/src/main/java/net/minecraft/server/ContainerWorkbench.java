// Stand-in for the crafting table's window: 0 result, 1-9 grid, 10-36 main, 37-45 hotbar.
package net.minecraft.server;

/**
 * Closing leaves grid items in place, unlike the server, which drops them.
 */
public class ContainerWorkbench extends Container {
    public final InventoryCrafting craftInventory = new InventoryCrafting(this, 3, 3);
    public final IInventory resultInventory = new InventoryCraftResult();

    public ContainerWorkbench(InventoryPlayer inventory, World world, int x, int y, int z) {
        addSlot(new SlotResult(craftInventory, resultInventory));
        for (int i = 0; i < 9; i++) {
            addSlot(new Slot(craftInventory, i));
        }
        addPlayerSlots(inventory);
    }

    @Override
    public void a(IInventory inventory) { resultInventory.setItem(0, CraftingManager.getInstance().craft(craftInventory)); }
}
