// Stand-in for the server's crafting result slot: nothing goes in, and taking the result uses the grid up once.
package net.minecraft.server;

public class SlotResult extends Slot {
    private final IInventory grid;

    public SlotResult(IInventory grid, IInventory result) {
        super(result, 0);
        this.grid = grid;
    }

    @Override
    public boolean isAllowed(ItemStack stack) { return false; }

    @Override
    public void a(ItemStack stack) {
        for (int i = 0; i < grid.getSize(); i++) {
            ItemStack ingredient = grid.getItem(i);
            if (ingredient != null) {
                grid.splitStack(i, 1);
                if (ingredient.getItem().i()) {
                    grid.setItem(i, new ItemStack(ingredient.getItem().h()));
                }
            }
        }
    }
}
