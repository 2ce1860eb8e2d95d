// Stand-in for the server's smelting table.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

public class FurnaceRecipes {
    private static final FurnaceRecipes INSTANCE = new FurnaceRecipes();

    private final Map<Integer, ItemStack> results = new HashMap<Integer, ItemStack>();

    /**
     * Three smelts only; the server also smelts sand, ores and food.
     */
    private FurnaceRecipes() {
        results.put(Block.IRON_ORE.id, new ItemStack(Item.IRON_INGOT));
        results.put(Block.COBBLESTONE.id, new ItemStack(Block.STONE.id, 1, 0));
        // Charcoal.
        results.put(Block.LOG.id, new ItemStack(Item.COAL.id, 1, 1));
    }

    public static FurnaceRecipes getInstance() { return INSTANCE; }

    public ItemStack a(int id) { return results.get(id); }
}
