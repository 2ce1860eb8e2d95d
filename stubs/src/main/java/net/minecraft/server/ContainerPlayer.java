// Stand-in for the player's own window: 0 result, 1-4 grid, 5-8 armour, 9-35 main, 36-44 hotbar.
package net.minecraft.server;

/**
 * Closing this window keeps the grid's items here, unlike the server's player window, which drops
 * them.
 */
public class ContainerPlayer extends Container {
    public final InventoryCrafting craftInventory = new InventoryCrafting(this, 2, 2);
    public final IInventory resultInventory = new InventoryCraftResult();

    public ContainerPlayer(InventoryPlayer inventory, boolean isLocalWorld) {
        addSlot(new SlotResult(craftInventory, resultInventory));
        for (int i = 0; i < 4; i++) {
            addSlot(new Slot(craftInventory, i));
        }
        for (int i = 0; i < 4; i++) {
            final int armorType = i;
            addSlot(new Slot(inventory, 39 - i) {
                @Override
                public boolean isAllowed(ItemStack stack) {
                    return stack.getItem() instanceof ItemArmor && ((ItemArmor) stack.getItem()).armorType == armorType;
                }
            });
        }
        addPlayerSlots(inventory);
    }

    @Override
    public void a(IInventory inventory) { resultInventory.setItem(0, CraftingManager.getInstance().craft(craftInventory)); }
}
