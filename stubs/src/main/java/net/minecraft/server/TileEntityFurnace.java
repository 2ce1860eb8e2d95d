// Stand-in for the server's furnace tile entity: 0 smelting, 1 fuel, 2 output.
package net.minecraft.server;

public class TileEntityFurnace implements IInventory {
    private final ItemStack[] items = new ItemStack[3];

    public ItemStack[] getContents() { return items; }

    public String getName() { return "Furnace"; }

    // Beta's burn time in ticks; 0 for what doesn't burn.
    private int fuelTime(ItemStack stack) {
        if (stack == null) return 0;
        if (stack.id < 256 && Block.byId[stack.id].material == Material.WOOD) return 300;
        if (stack.id == Item.STICK.id) return 100;
        return stack.id == Item.COAL.id ? 1600 : 0;
    }
}
