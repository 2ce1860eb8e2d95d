// Stand-in for the furnace's window: 0 smelting, 1 fuel, 2 output, 3-29 main, 30-38 hotbar.
package net.minecraft.server;

public class ContainerFurnace extends Container {
    public ContainerFurnace(InventoryPlayer inventory, TileEntityFurnace furnace) {
        addSlot(new Slot(furnace, 0));
        addSlot(new Slot(furnace, 1));
        addSlot(new Slot(furnace, 2) {
            @Override
            public boolean isAllowed(ItemStack stack) { return false; }
        });
        addPlayerSlots(inventory);
    }
}
